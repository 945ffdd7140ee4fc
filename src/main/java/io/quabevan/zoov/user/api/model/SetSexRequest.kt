/*
 * Gson request body that turns a Sex into an integer code sent under key sex.
 */
package io.quabevan.zoov.user.api.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.user.Sex

class SetSexRequest(sex: Sex?) {
    @SerializedName("sex")
    private var sex: Int = 0

    init {
        // UNDEFINED and null both map to 0, MALE to 1, FEMALE to 2.
        this.sex = when (sex) {
            Sex.UNDEFINED -> 0
            Sex.MALE -> 1
            Sex.FEMALE -> 2
            else -> 0
        }
    }

    override fun toString(): String {
        return "SetSexRequest{" +
                "sex=" + sex +
                '}'
    }
}

package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

/**
 * Remote config "personal_details_config": the user fields asked at registration. A value Gson
 * does not know is read as a null entry.
 */
data class PersonalDetailsConfig(
    @SerializedName("fields")
    val fields: List<UserField?>? = null,
) {
    enum class UserField {
        @SerializedName("first_name")
        FIRST_NAME,

        @SerializedName("last_name")
        LAST_NAME,

        @SerializedName("phone")
        PHONE,

        @SerializedName("email")
        EMAIL,

        @SerializedName("birth_date")
        BIRTH_DATE,

        @SerializedName("sex")
        SEX,

        @SerializedName("address")
        ADDRESS,
    }
}

/*
 * Gson-mapped page of stacks from a listing response, with a count, a total, a has_more flag and a
 * nullable list of stacks.
 */
package io.quabevan.zoov.model.stack

import com.google.gson.annotations.SerializedName

data class GetStacksResponse(
    @SerializedName("count") var count: Int = 0,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("has_more") var isHasMore: Boolean = false,
    @SerializedName("stacks") var stacks: List<Stack>? = null
)

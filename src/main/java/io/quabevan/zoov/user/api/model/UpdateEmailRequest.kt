/*
 * Gson request body carrying a non-null email address under key email.
 */
package io.quabevan.zoov.user.api.model

import com.google.gson.annotations.SerializedName

data class UpdateEmailRequest(@SerializedName("email") val email: String)

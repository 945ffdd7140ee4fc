/*
 * Gson request body carrying a nullable last name under key lastname.
 */
package io.quabevan.zoov.user.api.model

import com.google.gson.annotations.SerializedName

class SetLastNameRequest(@SerializedName("lastname") var lastname: String?)

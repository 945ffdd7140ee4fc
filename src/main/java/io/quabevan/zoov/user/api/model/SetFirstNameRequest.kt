/*
 * Gson request body carrying a nullable first name under key firstname.
 */
package io.quabevan.zoov.user.api.model

import com.google.gson.annotations.SerializedName

class SetFirstNameRequest(@SerializedName("firstname") var firstname: String?)

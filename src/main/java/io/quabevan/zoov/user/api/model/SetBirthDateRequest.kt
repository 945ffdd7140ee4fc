/*
 * Gson request body carrying a nullable birth date under key birthdate.
 */
package io.quabevan.zoov.user.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SetBirthDateRequest(@SerializedName("birthdate") var birthdate: Date?)

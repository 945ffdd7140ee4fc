/*
 * Wraps the user object returned by the users/{id} endpoints; null when absent.
 */
package io.quabevan.zoov.network.api.user.model

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.user.User

data class UserResponse(@SerializedName("user") val user: User? = null)

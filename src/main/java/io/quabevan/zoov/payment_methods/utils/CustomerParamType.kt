/*
 * Lets navigation carry a Customer argument: Bundles store it as Serializable, and string values
 * are parsed as JSON with Gson.
 */
package io.quabevan.zoov.payment_methods.utils

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import io.quabevan.zoov.network.model.user.User.Customer

class CustomerParamType : NavType<Customer>(false) {
    /**
     * A missing key or a value of another type yields null instead of throwing on the cast.
     */
    override fun get(bundle: Bundle, key: String): Customer? = bundle.getSerializable(key) as? Customer

    override fun put(bundle: Bundle, key: String, value: Customer) {
        bundle.putSerializable(key, value)
    }

    override fun parseValue(value: String): Customer = Gson().fromJson(value, Customer::class.java)
}

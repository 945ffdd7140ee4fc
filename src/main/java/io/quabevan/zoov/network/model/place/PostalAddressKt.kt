/*
 * An address counts as valid when any of its three text fields holds non-blank text.
 */
package io.quabevan.zoov.network.model.place

fun PostalAddress.isValid() = !addressFull.isNullOrBlank()
        || !addressPrimary.isNullOrBlank()
        || !addressSecondary.isNullOrBlank()

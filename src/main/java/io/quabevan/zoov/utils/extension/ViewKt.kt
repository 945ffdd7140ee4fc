/*
 * Writes a nullable place's postal address into an address layout, either on two separate lines or
 * joined on one line with the secondary view hidden.
 */
package io.quabevan.zoov.utils.extension

import androidx.core.view.isVisible
import io.quabevan.zoov.databinding.LayoutAddressBinding
import io.quabevan.zoov.network.model.place.Place

/**
 * Fills layout with information of address.
 */
fun Place?.fillLayoutAddress(binding: LayoutAddressBinding, doubleLine: Boolean = true) {
    if (doubleLine) {
        binding.textViewAddressSecondary.isVisible = true
        binding.textViewAddressPrimary.text = this?.postalAddress?.addressPrimary
        binding.textViewAddressSecondary.text = this?.postalAddress?.addressSecondary
    } else {
        binding.textViewAddressSecondary.isVisible = false
        // Null parts are dropped before joining, so a missing part leaves no dash, and a null
        // place gives an empty string.
        binding.textViewAddressPrimary.text = listOfNotNull(this?.postalAddress?.addressPrimary, this?.postalAddress?.addressSecondary).joinToString(" — ")
    }
}

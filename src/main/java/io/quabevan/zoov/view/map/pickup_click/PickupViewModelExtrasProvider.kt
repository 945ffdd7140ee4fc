/*
 * Supplies view-model creation extras on demand: a non-null result from the optional producer
 * wins, otherwise the owner's default extras, or empty extras when the owner has no default
 * factory.
 */
package io.quabevan.zoov.view.map.pickup_click

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PickupViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer?.invoke()
        if (producer != null) return producer
        // The lazy owner is resolved only here, after the producer has returned nothing.
        val owner = ownerLazy.value
        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

/*
 * Returns the lazily resolved owner's view-model store, so the owner is not looked up until the
 * store is first requested.
 */
package io.quabevan.zoov.view.map.pickup_click

import androidx.lifecycle.ViewModelStoreOwner

class PickupViewModelStoreProvider(
    private val ownerLazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerLazy.value.viewModelStore
}

/*
 * Function object that produces a ViewModelProvider.Factory, picking it from a lazily resolved
 * ViewModelStoreOwner or from the fragment.
 */
package io.quabevan.zoov.view.map.pickup_click

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

class PickupSelectionFragmentViewModelFactory(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading owner.value forces the Lazy, so the store owner is resolved only when a factory is
    // requested, not at construction.
    val storeOwner: ViewModelStoreOwner = owner.value
    // Prefer the owner's default factory, fall back to the fragment's
    return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}

/*
 * Returns the view-model store of the lazily resolved owner, resolving it on the first call.
 */
package io.quabevan.login.ui.code

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}

/*
 * Supplies the view-model factory: the owner's default factory when it provides one, otherwise the
 * fragment's own default factory.
 */
package io.quabevan.login.ui.code

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
	private val fragment: Fragment,
	private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory {
		// Reading ownerLazy.value here resolves the owner at the first factory request.
		return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}

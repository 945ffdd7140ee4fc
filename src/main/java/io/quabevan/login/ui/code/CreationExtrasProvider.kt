/*
 * Supplies view-model creation extras: the given producer's, else the owner's defaults when it has
 * them, else empty extras.
 */
package io.quabevan.login.ui.code

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

	override fun invoke(): CreationExtras {
		// The owner is only resolved when no producer exists.
		return extrasProducer?.invoke()
			?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}

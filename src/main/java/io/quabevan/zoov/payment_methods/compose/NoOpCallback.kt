package io.quabevan.zoov.payment_methods.compose

// Callback that does nothing
internal object NoOpCallback : () -> Unit {
    /**
     * Calls are ignored, for places that require a () -> Unit but need no action.
     */
    override fun invoke() { /* No-op */
    }
}

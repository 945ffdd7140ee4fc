package io.quabevan.zoov.view.map._loader.startAndConnect

import androidx.navigation.NavDirections
import io.quabevan.zoov.network.model.recovery.PaymentInfo

/**
 * Class for defining navigation event on [StartAndConnectFragment]
 */
sealed class StartAndConnectDirection {
    /** Navigate to [destination] */
    class Nav(val destination: NavDirections) : StartAndConnectDirection()

    /** Payment error for [info]; [handled] marks it as already processed */
    class PaymentError(val info: PaymentInfo, var handled: Boolean = false) : StartAndConnectDirection()

    /** Press UP button */
    object Up : StartAndConnectDirection()
}

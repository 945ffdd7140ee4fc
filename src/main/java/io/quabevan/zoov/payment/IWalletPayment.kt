/*
 * Contract for wallet payments: setup on a fragment with a callback, and a start from a deposit.
 */
package io.quabevan.zoov.payment

import androidx.fragment.app.Fragment
import io.quabevan.zoov.network.model.payment.DepositResponse

interface IWalletPayment {
    fun initPayment(deposit: DepositResponse)

    fun init(fragment: Fragment, callback: WalletPaymentCallback)
}

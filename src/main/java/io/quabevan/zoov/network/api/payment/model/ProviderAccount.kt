/*
 * Holds the payment provider settings fetched for a user: the allowed payment method types and the
 * wallet and pre-authorisation amount limits. Every field is nullable, so an absent key reads as
 * null. @Parcelize generates the Parcelable code, so the object can be passed between Android
 * components.
 */
package io.quabevan.zoov.network.api.payment.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.user.PaymentMethod

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProviderAccount(
    @SerializedName("allowed_payment_method_types") val allowedPaymentMethodTypes : List<PaymentMethod.PaymentMethodType>?,
    @SerializedName("minimum_wallet_deposit") val minimumWalletDeposit : Int?,
    @SerializedName("minimum_wallet_to_start") val minimumWalletToStart : Int?,
    @SerializedName("minimum_wallet_to_subscribe") val minimumWalletToSubscribe : Int?,
    @SerializedName("maximum_wallet_deposit") val maximumWalletDeposit : Int?,
    @SerializedName("minimum_pre_auth_amount") val minimumPreAuthAmount: Int?,
    @SerializedName("minimum_capturable_amount") val minimumCapturableAmount: Int?,
) : Parcelable

/*
 * Holds an amount of money as an integer count of hundredths with a currency code, and provides
 * companion helpers that format such amounts. The helpers use the default locale's currency
 * format, and some take the code from the default_currency resource.
 */
package io.quabevan.zoov.network.model.pricing

import android.content.Context
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.R
import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency

data class MoneyAmount(
    @SerializedName(value = "amount")
    var amount: Int,
    @SerializedName(value = "currency")
    var currency: String
) : Serializable {
    companion object{
        /**
         * Example: 1234 with "EUR" gives 12.34 in the locale's currency pattern, with at least two
         * decimals; an unknown code makes Currency.getInstance throw IllegalArgumentException.
         */
        fun prettyPrint(amount: Int, currency: String): String {
            val format = NumberFormat.getCurrencyInstance()
            format.minimumFractionDigits = 2
            format.currency = Currency.getInstance(currency)
            return format.format(amount / 100F)
        }

        /**
         * The currency code comes from the default_currency string resource.
         */
        fun prettyPrint(amount: Int, context: Context): String {
            val currencyCode = context.getString(R.string.default_currency)
            return prettyPrint(amount, currencyCode)
        }

        /**
         * Float amounts are also treated as hundredths and divided by 100.
         */
        fun prettyPrint(amount: Float, currency: String): String {
            val format = NumberFormat.getCurrencyInstance()
            format.minimumFractionDigits = 2
            format.currency = Currency.getInstance(currency)
            return format.format(amount / 100F)
        }

        fun prettyPrint(amount: Float, context: Context): String {
            val currencyCode = context.getString(R.string.default_currency)
            return prettyPrint(amount, currencyCode)
        }

        fun prettyNoFractionDigitsPrint(amount: Int, context: Context): String {
            val format = NumberFormat.getCurrencyInstance()
            format.minimumFractionDigits = 0
            format.currency = Currency.getInstance(context.getString(R.string.default_currency))
            // Dividing and then calling toInt drops the fraction: 1299 becomes 12, not 13.
            return format.format((amount/100F).toInt())
        }
    }
}

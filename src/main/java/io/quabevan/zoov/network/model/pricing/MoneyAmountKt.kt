/*
 * Adds subtraction and formatting that also accepts null for MoneyAmount.
 */
package io.quabevan.zoov.network.model.pricing

import android.content.Context
import io.quabevan.zoov.network.R

/**
 * Only the receiver's currency is kept, and other's currency is not compared.
 */
fun MoneyAmount.minus(other: MoneyAmount) = MoneyAmount(
    amount = amount - other.amount,
    currency = currency,
)

/**
 * A null receiver prints zero in the default_currency code.
 */
fun MoneyAmount?.prettyPrint(context: Context): String{
    return if(this != null){
        MoneyAmount.prettyPrint(this.amount, this.currency)
    }else {
        MoneyAmount.prettyPrint(0, context.getString(R.string.default_currency))
    }
}

/*
 * Supplies the 16sp coupon call-to-action label; as a RowScope extension it must be called inside
 * a Row, and it handles no clicks itself.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun RowScope.PaymentListCouponButton() {
    Text(
        text = stringResource(R.string.payment_manage_methods_coupon_cta),
        fontSize = 16.sp
    )
}

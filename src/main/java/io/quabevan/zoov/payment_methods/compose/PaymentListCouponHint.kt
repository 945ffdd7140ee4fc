/*
 * Shows the coupon hint string at 14sp in the neutral_dark_02 colour resource, smaller than the
 * 16sp text used by the other labels here.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun PaymentListCouponHint() {
    Text(
        text = stringResource(R.string.payment_manage_methods_coupon_hint),
        color = colorResource(R.color.neutral_dark_02),
        fontSize = 14.sp,
    )
}

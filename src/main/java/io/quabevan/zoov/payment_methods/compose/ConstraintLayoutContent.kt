/*
 * Draws one payment-method card into a ConstraintLayout scope: a 180dp dark rounded box pinned to
 * the parent's top, with the display name and an optional brand icon along its bottom edge, plus a
 * check icon near the box's top-end corner when the method is the default. Content works on the
 * scope it was given. It records the scope's hash, resets the scope, creates and constrains the
 * refs, and then calls onHelpersChanged only if the hash moved, so the caller can react when the
 * constraints differ from the last composition.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import io.quabevan.zoov.payment_methods.R
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI
import io.quabevan.zoov.payment_methods.model.brandIcon
import io.quabevan.zoov.payment_methods.model.displayName

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val paymentMethod: PaymentMethodUI,
    private val index: Int
) {
    /**
     * The steps are ordered: read the scope's hash (that of its constraints), reset the scope,
     * create refs and constrain them, then compare the hash again.
     */
    @Composable
    fun Content() {
        // This must be read before reset; reading it afterwards would compare the cleared scope
        // with itself.
        val helpersHashCode = scope.hashCode()
        // Clearing the scope lets the refs below start fresh on each recomposition instead of
        // piling up on the ones from the last pass.
        scope.reset()
        // The checkIcon ref is always created, but it is constrained only when the method is the
        // default.
        val (box, checkIcon) = scope.createRefs()

        Box(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .constrainAs(box) {
                        // Only the top edge is linked; the horizontal extent comes from
                        // fillMaxWidth.
                        top.linkTo(parent.top)
                    }
            }.background(
                color = colorResource(R.color.primary_dark_01),
                shape = RoundedCornerShape(8.dp)
            ),
            contentAlignment = Alignment.BottomStart
        ) {
            // Name and brand icon at the bottom
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {

           // The Column is offered the width left after the Row's 16dp padding on each side.
           Column(
               modifier = Modifier.align(Alignment.Bottom),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start
           ) {
               // The name takes 75% of the offered width and is cut to one ellipsized line. For
               // example, 300dp offered gives at most 225dp of text, which keeps room for the
               // brand icon.
               Text(
                   text = paymentMethod.displayName,
                   modifier = Modifier.fillMaxWidth(0.75f),
                   color = Color.White,
                   fontSize = 16.sp,
                   fontWeight = FontWeight.Bold,
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 1
               )
           }

                // With no brand icon the Row has a single child, and SpaceBetween leaves the name
                // at the start.
                paymentMethod.brandIcon?.let { brandIcon ->
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .width(47.dp)
                            .background(
                                shape = RoundedCornerShape(8.dp),
                                color = colorResource(R.color.white)
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        // The 35dp icon sits centered in a 47x32dp white badge. Color.Unspecified
                        // keeps the drawable's own colors instead of tinting it.
                        Icon(
                            painter = painterResource(id = brandIcon),
                            contentDescription = "Mastercard Logo",
                            modifier = Modifier
                                .width(35.dp)
                                .align(Alignment.Center),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }

        // For non-default methods nothing is attached to checkIcon, so the scope's constraints
        // differ between the two cases.
        if (paymentMethod.isDefault) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_circle),
                contentDescription = "Mastercard Logo",
                modifier = with(scope) {
                    Modifier
                        .size(30.dp)
                        .constrainAs(checkIcon) {
                            // The 16dp margins on top and end place the check icon inside the
                            // card's top-end corner, clear of the name row at the bottom.
                            top.linkTo(box.top, margin = 16.dp)
                            end.linkTo(box.end, margin = 16.dp)
                        }
                },
                tint = Color.Unspecified
            )
        }

        // A change in constraints, such as the default flag flipping, changes the hash and
        // triggers the callback.
        if (scope.hashCode() != helpersHashCode) {
            onHelpersChanged()
        }
    }
}

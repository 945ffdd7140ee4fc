/*
 * Renders a text field whose text lives only in local remembered state, so typing updates the
 * field but nothing is passed back to a caller. A modifier paints a rounded pill from a colour
 * resource behind the field. The TextField's own container and indicator colours are all made
 * transparent, so that pill is the only visible background and no underline appears.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import io.quabevan.zoov.payment_methods.R

@Composable
fun AddPaymentMethodCardInput() {
    // Remembered so the text survives recomposition; it starts empty and is lost when the
    // composable leaves the composition.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue()) }
    val textFieldValue = textFieldValueState.value
    // Order matters: the background comes before the padding, so the 24dp-rounded shape spans the
    // full 50dp height, and 16dp top plus 16dp bottom padding leaves 18dp inside for the field.
    val modifier =
        Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.neutral_light_03),
                shape = RoundedCornerShape(24.dp)
            )
            .height(50.dp)
            .padding(
                vertical = 16.dp,
                horizontal = 30.dp
            )
    TextField(
        value = textFieldValue,
        onValueChange = { newValue: TextFieldValue ->
            textFieldValueState.value = newValue
        },
        modifier = modifier,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = colorResource(R.color.black),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
    )
}

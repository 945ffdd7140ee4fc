/*
 * Hosts the emergency end confirmation flow. It reads bike and trip ids from the launching intent
 * and closes at once when no bike id is present. Otherwise it shows the confirmation screen in a
 * light, non-dynamic theme, with a callback that finishes the activity and an error message view
 * in the same Scaffold.
 */
package io.quabevan.zoov.help.report.emergency_endtrip

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidViewBinding
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.libraries.actions.bikeId
import io.libraries.actions.tripId
import io.ui_components.databinding.InclueErrorMessageComposeBinding

class EmergencyEndActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing bike id, so the activity logs and finishes before setting any
        // content; tripId is passed on without a check.
        val bikeId = intent.bikeId
        val tripId = intent.tripId
        if (bikeId == -1) {
            ZoovLog.UI.e( "ForceEnd BikeId is null")
            finish()
            return
        }
        setContent {
            MyApplicationTheme(
                darkTheme = false,
                dynamicColor = false) {
                Scaffold(
                    containerColor = Color.White
                ) { it ->
                    EmergencyEndConfirmationScreen(bikeId, tripId, {
                        finish()
                    })
                    AndroidViewBinding(InclueErrorMessageComposeBinding::inflate)
                }
            }
        }
    }
}

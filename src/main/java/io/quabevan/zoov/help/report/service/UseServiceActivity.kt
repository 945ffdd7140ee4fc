/*
 * Hosts the service-issue report screen. It reads the bike and trip ids from the launching intent,
 * then shows UseServiceScreen inside the app theme on a white scaffold.
 */
package io.quabevan.zoov.help.report.service

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.libraries.actions.bikeId
import io.libraries.actions.tripId

class UseServiceActivity : ComponentActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids are read once in onCreate and captured by the content lambda, so recompositions
        // reuse these values.
        val bikeId = intent.bikeId
        val tripId = intent.tripId

        setContent {
            MyApplicationTheme(false, false) {
                BoxWithConstraints {
                    Scaffold(containerColor = Color.White) {
                        UseServiceScreen(
                            bikeId = bikeId,
                            tripId = tripId,
                        )
                    }
                }
            }
        }
    }
}

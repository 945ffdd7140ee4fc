/*
 * Shows BikeFoundScreen inside a white Scaffold under MyApplicationTheme, and the screen's back
 * command finishes the activity. An error-message view binding is inflated into the same Scaffold
 * content after the screen.
 */
package io.quabevan.zoov.help.report.bike_found

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidViewBinding
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.ui_components.databinding.InclueErrorMessageComposeBinding

class BikeFoundActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme(false, false) {
                Scaffold(
                    containerColor = Color.White,
                ) {
                    // The backCommand calls finish(), so leaving the screen closes this activity.
                    BikeFoundScreen(backCommand = { finish() })
                    // This view binding is emitted after BikeFoundScreen in the same Scaffold
                    // content slot.
                    AndroidViewBinding(InclueErrorMessageComposeBinding::inflate)
                }
            }
        }
    }
}

/*
 * Shows the help bottom sheet on a transparent theme, feeding it the trip and bike id from the
 * launching intent.
 */
package io.quabevan.zoov.help.bottom

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import io.quabevan.ui.compose.theme.MyApplicationThemeTransparent
import io.libraries.actions.bikeId
import io.libraries.actions.getTrip

class BottomHelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val trip = intent.getTrip()
        // An id of -1 means no bike and becomes null, just like a missing extra.
        val lastBike = intent.bikeId?.takeIf { it != -1 }

        setContent {
            MyApplicationThemeTransparent {
                HelpBottomSheet(
                    bikeId = lastBike,
                    trip = trip,
                    dismissRequest = { finish() },
                )
            }
        }
    }
}

/*
 * Reads a ReportIssueInfo from the launching intent under the key "extra_action" and shows the
 * issue-report flow on a Compose screen. ReportIssueApp is drawn only when that extra is present
 * and has a non-null bikeId. Otherwise the white Scaffold stays empty.
 */
package eu.sylazo.report_issue

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidViewBinding
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.libraries.actions.ReportIssueInfo
import io.ui_components.databinding.InclueErrorMessageComposeBinding

public class ReportIssueActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableExtra. Older versions use the untyped call
        // with a safe cast, so a parcel of another type gives null rather than throwing.
        val extra: ReportIssueInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_action", ReportIssueInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extra_action") as? ReportIssueInfo
        }

        setContent {
            MyApplicationTheme(false, false) {

                BoxWithConstraints(
                ) {

                    Scaffold(containerColor = Color.White) { padding ->
                        if (extra != null) {
                            extra?.let { info ->

                                info.bikeId?.let { bikeId ->
                                    ReportIssueApp(context = this@ReportIssueActivity, info)
                                }
                            }
                        }
                    }


                    // As a later child of the box, this inflated layout is drawn over the
                    // Scaffold.
                    AndroidViewBinding(InclueErrorMessageComposeBinding::inflate)
                }

            }
        }
    }
}

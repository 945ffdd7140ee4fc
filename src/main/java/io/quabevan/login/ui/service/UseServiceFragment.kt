/*
 * Hosts the Compose service screen inside a Fragment. onCreateView builds a ComposeView and sets
 * UseServiceScreen as its content, wrapped in the app theme, a BoxWithConstraints and a Scaffold.
 */
package io.quabevan.login.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import io.quabevan.ui.compose.theme.MyApplicationTheme

class UseServiceFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // setContent only records the content; composition runs once the view is attached to a
        // window.
        setContent {
            MyApplicationTheme(false, false) {
                BoxWithConstraints {
                    // The white containerColor paints the background behind UseServiceScreen.
                    Scaffold(
                        containerColor = Color.White
                    ) {
                        UseServiceScreen()
                    }
                }
            }
        }
    }
}

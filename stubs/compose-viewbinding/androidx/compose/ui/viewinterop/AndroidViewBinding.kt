// Stand-in of Compose's view-binding interop (androidx.compose.ui:ui-viewbinding, not served here),
// written from the app's calls: a layout inflated through its binding and hosted with AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/** Inflates [factory]'s layout once and shows its root; [update] runs on the binding at each recomposition. */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context -> factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder[0] = it }.root },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        },
    )
}

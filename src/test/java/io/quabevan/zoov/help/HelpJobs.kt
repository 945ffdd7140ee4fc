package io.quabevan.zoov.help

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.pay.ComposeScreen
import org.robolectric.Shadows.shadowOf

/**
 * Compose screens of the help area read and driven through their semantics, in every window of an
 * activity (the help sheet and dialogs draw in windows of their own).
 */
object HelpJobs {

    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global)
        @Suppress("UNCHECKED_CAST")
        return synchronized(global) { (views as List<View>).toList() }
    }

    private fun owner(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose roots shown for [activity], in its own window and in the sheets and dialogs it opened. */
    private fun roots(activity: Activity): List<ViewRootForTest> =
        windowViews().flatMap { composeRoots(it) }.filter { owner(it.view) === activity && it.view.isAttachedToWindow }

    fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> =
        roots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { ComposeScreen.texts(it) }

    fun shows(activity: Activity, text: String) = texts(activity).any { text in it }

    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    fun isEnabled(activity: Activity, text: String): Boolean =
        nodes(activity).first {
            (clickable(it) || it.config.getOrNull(SemanticsProperties.Disabled) != null) && ComposeScreen.texts(it).any { t -> text in t }
        }.config.getOrNull(SemanticsProperties.Disabled) == null

    /** A finger's tap on the text [text] (for text that reacts to touches only, as ClickableText does). */
    fun tap(activity: Activity, text: String) {
        val (root, node) = roots(activity)
            .flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(true).map { root to it } }
            .first { (_, node) -> ComposeScreen.texts(node).any { text in it } }
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50).forEach { (action, at) ->
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, at, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Taps the clickable node showing [text] (or described by it). */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { node ->
            clickable(node) && (ComposeScreen.texts(node) + ComposeScreen.descriptions(node)).any { text in it }
        } ?: error("no clickable \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the [index]th clickable node with neither text nor description (a photo slot). */
    fun clickBlank(activity: Activity, index: Int = 0) {
        val node = nodes(activity).filter { clickable(it) && ComposeScreen.texts(it).isEmpty() && ComposeScreen.descriptions(it).isEmpty() }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun typeInto(activity: Activity, value: String, index: Int = 0) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) = AppStart.runUntil(timeoutMillis, done = done)

    /** Support open every day all day, or never (remote config support_opening_hours). */
    fun supportOpen(open: Boolean) {
        val days = listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")
        val hours = if (open) days.joinToString { "{\"day_of_week\": \"$it\", \"start_of_day\": 0, \"end_of_day\": 1439}" } else ""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "support_opening_hours" to "{\"opening_hours\": [$hours], \"force_closing\": [], \"literals\": {\"en\": \"Every day\"}}"
        ))
    }
}

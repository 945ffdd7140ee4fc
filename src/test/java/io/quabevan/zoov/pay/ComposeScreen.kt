package io.quabevan.zoov.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Reads and drives a Compose screen through its semantics tree, as accessibility services do (no ui-test here). */
object ComposeScreen {

    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every node of the activity's Compose roots, merged as a user perceives them. */
    fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(merged) }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun descriptions(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** How many images (nodes with a content description) sit on the same line as [node]. */
    fun imagesBeside(activity: Activity, node: SemanticsNode): Int {
        val line = node.boundsInRoot
        return nodes(activity, merged = false).count { other ->
            descriptions(other).isNotEmpty() && other.boundsInRoot.center.y in line.top..line.bottom
        }
    }

    fun allTexts(activity: Activity): List<String> = nodes(activity).flatMap { texts(it) }

    fun nodeWithText(activity: Activity, text: String): SemanticsNode? =
        nodes(activity).firstOrNull { node -> texts(node).any { it.contains(text) } }

    /** Taps the clickable node that shows [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).any { it.contains(text) }
        } ?: error("no clickable \"$text\" in ${allTexts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the first text field. */
    fun typeInto(activity: Activity, value: String, index: Int = 0) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}

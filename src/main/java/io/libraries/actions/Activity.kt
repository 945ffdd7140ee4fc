/*
 * Starts the given intent, then finishes the calling activity.
 */
package io.libraries.actions

import android.app.Activity
import android.content.Intent

fun Activity.startActivityAndFinishCurrent(intent: Intent) {
    startActivity(intent)
    finish()
}

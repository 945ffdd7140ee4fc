/*
 * Parcelize generates the Parcelable code, so a Uri and File pair can travel as one value.
 */
package io.quabevan.ui.compose

import android.net.Uri
import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
data class UriFile(
    val uri: Uri,
    val file: File
): Parcelable

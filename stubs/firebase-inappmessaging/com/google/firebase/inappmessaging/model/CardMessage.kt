// A stand-in of Firebase In-App Messaging for local runs and tests: a card message (title, body,
// image, one or two buttons), the members the app's card dialog reads.
package com.google.firebase.inappmessaging.model

class CardMessage(
    val title: Text,
    val body: Text? = null,
    val primaryAction: Action,
    val secondaryAction: Action? = null,
    val portraitImageData: ImageData? = null,
    val landscapeImageData: ImageData? = null,
    val backgroundHexColor: String = "#FFFFFF",
) : InAppMessage()

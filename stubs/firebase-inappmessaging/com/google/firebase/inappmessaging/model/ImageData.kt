// A stand-in of Firebase In-App Messaging for local runs and tests: the address of a message's
// image.
package com.google.firebase.inappmessaging.model

class ImageData(
    val imageUrl: String,
)

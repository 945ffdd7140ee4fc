// A stand-in of Firebase In-App Messaging for local runs and tests: a text and its colour.
package com.google.firebase.inappmessaging.model

class Text(
    val text: String? = null,
    val hexColor: String = "#000000",
)

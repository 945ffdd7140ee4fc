// A stand-in of Firebase In-App Messaging for local runs and tests: a button's text and colour.
package com.google.firebase.inappmessaging.model

class Button(
    val text: Text,
    val buttonHexColor: String = "#FFFFFF",
)

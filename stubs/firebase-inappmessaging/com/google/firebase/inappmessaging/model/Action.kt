// A stand-in of Firebase In-App Messaging for local runs and tests: what a button of a message
// opens (its URL may be missing).
package com.google.firebase.inappmessaging.model

class Action(
    val actionUrl: String? = null,
    val button: Button? = null,
)

// A stand-in of Firebase In-App Messaging for local runs and tests: the component that is handed
// each message to display.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

// A stand-in of Firebase In-App Messaging for local runs and tests: the callbacks a display
// component receives with each message, which it calls back as the user sees, clicks or dismisses it.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action

interface FirebaseInAppMessagingDisplayCallbacks {
    fun impressionDetected()

    fun messageClicked(action: Action)

    fun messageDismissed(dismissType: InAppMessagingDismissType)

    enum class InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
}

// A stand-in of Firebase In-App Messaging for local runs and tests (the library is not served
// here). No campaigns are fetched: it only keeps the display component and the suppression flag
// that the app sets, so code that installs or suppresses message display runs unchanged.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {

    /** The component that displays messages, or null for the default display. */
    var messageDisplayComponent: FirebaseInAppMessagingDisplay? = null
        private set

    /** While true, no message is displayed. */
    var areMessagesSuppressed: Boolean = false
        private set

    fun setMessageDisplayComponent(messageDisplay: FirebaseInAppMessagingDisplay?) {
        messageDisplayComponent = messageDisplay
    }

    fun setMessagesSuppressed(areMessagesSuppressed: Boolean) {
        this.areMessagesSuppressed = areMessagesSuppressed
    }

    companion object {
        private val shared by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}

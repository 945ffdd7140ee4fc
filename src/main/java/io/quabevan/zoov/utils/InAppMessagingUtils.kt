/*
 * Adds an extension that installs a Firebase In-App Messaging display component, so each message
 * and its display callbacks go straight to the supplied handler lambda.
 */
package io.quabevan.zoov.utils

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

fun FirebaseInAppMessaging.onDisplayRequested(
    handler: (InAppMessage, FirebaseInAppMessagingDisplayCallbacks) -> Unit,
) {
    setMessageDisplayComponent { inAppMessage: InAppMessage, displayCallbacks: FirebaseInAppMessagingDisplayCallbacks ->
        handler(inAppMessage, displayCallbacks)
    }
}

// A stand-in of Firebase In-App Messaging for local runs and tests: the callbacks a display
// component receives with each message (no member is called yet).
package com.google.firebase.inappmessaging

interface FirebaseInAppMessagingDisplayCallbacks

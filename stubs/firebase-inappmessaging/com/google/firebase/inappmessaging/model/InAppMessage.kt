// A stand-in of Firebase In-App Messaging for local runs and tests: the message handed to the
// display component (no member is read yet).
package com.google.firebase.inappmessaging.model

abstract class InAppMessage

// A stand-in of Firebase Dynamic Links' resolved link (see FirebaseDynamicLinks.kt in this folder):
// the deep link that a dynamic link led to. Only the members the app calls are here.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)

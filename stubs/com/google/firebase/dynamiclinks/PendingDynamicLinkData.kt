// Part of the Firebase Dynamic Links stand-in (see FirebaseDynamicLinks.kt): the deep link that a
// resolved dynamic link carries.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)

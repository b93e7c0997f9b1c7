package app.firebase

import app.firebase2.FirebaseDefaults
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Each read calls getInstance and returns the default Firebase app's Dynamic Links.
 */
val FirebaseDefaults.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

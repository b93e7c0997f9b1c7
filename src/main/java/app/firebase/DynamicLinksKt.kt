/*
 * Exposes the default FirebaseDynamicLinks instance as a property on the Firebase object.
 */
package app.firebase

import com.google.firebase.Firebase as FirebaseDefaults
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

val FirebaseDefaults.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

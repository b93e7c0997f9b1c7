/*
 * Lets the Firebase object return the default FirebaseApp instance.
 */
package app.firebase2

import com.google.firebase.Firebase as FirebaseDefaults
import com.google.firebase.FirebaseApp

inline fun FirebaseDefaults.getDefaultFirebaseApp(): FirebaseApp =
    FirebaseApp.getInstance()

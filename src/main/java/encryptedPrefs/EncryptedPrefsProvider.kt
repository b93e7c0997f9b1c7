package encryptedPrefs

import android.content.SharedPreferences

/**
 * Hands out the encrypted preferences that keep the auth tokens (PrefsType.ENCRYPTED).
 */
interface EncryptedPrefsProvider {
    fun preferences(): SharedPreferences
}

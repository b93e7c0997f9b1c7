/*
 * Supplies the encrypted SharedPreferences by creating them through Jetpack Security over one
 * fixed file whenever preferences() is called.
 */
package encryptedPrefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Keys and values are encrypted with a master key kept in the Android keystore.
 */
class EncryptedPrefsProviderImpl(private val context: Context) : EncryptedPrefsProvider {

    /**
     * Each call builds a new master key and instance; AES256-SIV encrypts a key name the same way
     * every time, so stored entries can still be looked up.
     */
    override fun preferences(): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    private companion object {
        // Renaming this file makes values stored under the old name unreachable.
        const val FILE_NAME = "encrypted_prefs"
    }
}

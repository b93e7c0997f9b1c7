package crypto

import android.content.Context
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Turns a secret such as the PIN into the form that is stored: a slow PBKDF2 hash salted with a
 * random salt made once per install and kept in the app's private preferences. On one install the
 * same input always gives the same output, so an entered PIN is checked by encrypting it and
 * comparing with the stored value; the PIN itself is never kept.
 */
class CryptoManager(context: Context) {

    private val prefs = context.getSharedPreferences("crypto", Context.MODE_PRIVATE)

    private val salt: String by lazy {
        prefs.getString("salt", null) ?: ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }
            .also { prefs.edit().putString("salt", it).apply() }
    }

    fun encrypt(value: String): String =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(value.toCharArray(), salt.toByteArray(Charsets.UTF_8), 100_000, 256))
            .encoded
            .joinToString("") { "%02x".format(it) }
}

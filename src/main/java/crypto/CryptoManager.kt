package crypto

import java.security.MessageDigest

/**
 * Turns a secret such as the PIN into the form that is stored. The same input always gives the
 * same output, so an entered PIN is checked by encrypting it and comparing with the stored value;
 * the PIN itself is never kept.
 */
class CryptoManager {

    fun encrypt(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}

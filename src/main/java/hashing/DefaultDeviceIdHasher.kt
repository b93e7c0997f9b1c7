package hashing

import java.security.MessageDigest

/**
 * Lowercase hex of the SHA-256 digest of the UTF-8 bytes.
 */
class DefaultDeviceIdHasher : DeviceIdHasher {
    override fun hash(data: String): String =
        MessageDigest.getInstance("SHA-256").digest(data.toByteArray())
            .joinToString("") { "%02x".format(it) }
}

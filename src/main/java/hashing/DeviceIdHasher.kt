package hashing

/**
 * Turns the collected device identifiers into one id string.
 */
interface DeviceIdHasher {
    fun hash(data: String): String
}

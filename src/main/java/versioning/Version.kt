package versioning

/**
 * A dotted app version such as "5.12.1", compared number by number; a missing part counts as 0.
 * A suffix after '-' or '+' (e.g. "5.12.1-debug") is not compared.
 */
class Version private constructor(private val parts: List<Int>) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    override fun toString(): String = parts.joinToString(".")

    companion object {
        /** Throws for a blank version or a part that is not a number. */
        fun parse(value: String): Version =
            Version(value.trim().substringBefore('-').substringBefore('+').split('.').map { it.toInt() })
    }
}

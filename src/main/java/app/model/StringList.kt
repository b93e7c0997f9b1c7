/*
 * Wraps a string list so that equality, hashing and text form follow its contents.
 */
package app.model

class StringList(
    private val list: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringList) return false
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    /**
     * Items are joined with commas, so [a, b] prints as a,b.
     */
    override fun toString(): String {
        return list.joinToString(separator = ",")
    }
}

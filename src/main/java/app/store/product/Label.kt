/*
 * Wraps a string as a label compared by value. Instances can be made only through the of factory,
 * because the constructor is private.
 */
package app.store.product

class Label private constructor(
    val value: String,
) {
    companion object {
        /**
         * Does no checking, so any string is accepted, including an empty one.
         */
        fun of(value: String): Label = Label(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Label) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Label(value=$value)"
    }
}

/*
 * Holds one value, which may be null, tagged as Left or Right. Callers test the side with isLeft
 * or isRight and read the value with leftOrNull or getOrNull. Each of these returns null for the
 * other side, so a null result cannot tell a wrapped null from the wrong side.
 */
package app.functional

sealed class Either {
    class Left(val value: Any?) : Either() {

        private val leftFlag: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Left) return false
            // Equality needs the same side and equal values, so Left(1) never equals Right(1).
            if (value != other.value) return false
            return true
        }

        /**
         * A null value hashes to 0 through Kotlin's nullable hashCode extension.
         */
        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Either.Left($value)"

        companion object {
            private val unit = Left(Unit)
        }
    }

    class Right(val value: Any?) : Either() {

        private val rightFlag: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Right) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Either.Right($value)"

        companion object {
            private val unit = Right(Unit)

            /**
             * Returns one shared Right(Unit) instance instead of allocating a new one on each
             * call.
             */
            fun unit(): Either = unit
        }
    }

    val isLeft: Boolean get() = this is Left

    val isRight: Boolean get() = this is Right

    val leftOrNull: Any? get() = when (this) {
        is Left -> value
        is Right -> null
    }

    val getOrNull: Any? get() = when (this) {
        is Left -> null
        is Right -> value
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }

    companion object
}

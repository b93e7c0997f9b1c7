/*
 * Builds a NonEmptySet from one element plus varargs, and repeated values collapse into one.
 */
package app.functional

object NonEmptySets  {
    @JvmStatic
    fun of(first: Any?, vararg rest: Any?): NonEmptySet =
        NonEmptySet(first, rest.toSet())
}

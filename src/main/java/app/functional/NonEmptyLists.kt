/*
 * Builds NonEmptyList values from direct arguments or from an iterable, returning null when the
 * iterable has no elements.
 */
package app.functional

object NonEmptyLists {

    @JvmStatic
    fun of(head: Any?, vararg tail: Any?): NonEmptyList =
        NonEmptyList(head, tail.asList())

    @JvmStatic
    fun fromIterable(iterable: Iterable<Any?>): NonEmptyList? {
        val source = iterable.iterator()
        if (!source.hasNext()) return null
        // Exposes the remaining elements of the already advanced iterator.
        class Rest : Iterable<Any?> {
            override fun iterator(): Iterator<Any?> {
                return source
            }
        }
        // The head is taken first, then Rest drains the same iterator. For example, [a, b, c]
        // gives head a and tail [b, c], and the iterable is traversed only once.
        return NonEmptyList(source.next(), Rest().toList())
    }
}

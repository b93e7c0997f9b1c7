/*
 * Runtime exception for internal library errors, whose default message asks users to report it.
 */
package arrow.fx.coroutines

class ArrowInternalException(
    override val message: String = "Arrow-kt internal error. Please let us know and create a ticket at " +
        "https://github.com/arrow-kt/arrow/issues/new/choose",
) : RuntimeException(message)

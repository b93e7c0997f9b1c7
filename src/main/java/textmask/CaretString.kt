/*
 * Text with caret position and gravity; trimEnd clamps the caret.
 */
package textmask

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {
    /**
     * For "ab  " with caret 4, gives "ab" with caret 2.
     */
    inline fun trimEnd(): CaretString {
        return CaretString(
            string = string.trimEnd(),
            caretPosition = minOf(caretPosition, string.trimEnd().length),
            caretGravity = caretGravity,
        )
    }

    /**
     * isRight and isLeft are true only when the matching subclass holds value true.
     */
    sealed class CaretGravity {
        inline val isRight: Boolean get() = this is Right && value
        inline val isLeft: Boolean get() = this is Left && value

        class Right(val value: Boolean) : CaretGravity()
        class Left(val value: Boolean) : CaretGravity()
    }
}

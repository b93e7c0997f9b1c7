/*
 * Wraps an integer input-type code, names the Touch and Keyboard codes, and prints any other code
 * as Error.
 */
package app.input

/**
 * Input type.
 */
@JvmInline
value class InputType(val value: Int) {
    companion object {
        val Touch = InputType(0x1)
        val Keyboard = InputType(0x2)
    }

    override fun toString(): String = when (value) {
        Touch.value -> "Touch"
        Keyboard.value -> "Keyboard"
        else -> "Error"
    }
}

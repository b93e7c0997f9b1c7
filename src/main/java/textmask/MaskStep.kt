package textmask

/**
 * Represents the outcome of a transition from one [MaskState] to another.
 *
 * @param state The new [MaskState] after the transition.
 * @param character The character of this step, if any.
 * @param isAccepted True if the transition resulted in the character being included in the masked output.
 * @param nextCharacter The next character in the input sequence, if any.
 */
class MaskStep(
    val state: MaskState,
    val character: Char?,
    val isAccepted: Boolean,
    val nextCharacter: Char?,
)

package textmask

/**
 * Represents a character in a mask diagram.
 *
 * @param character The character in the mask.
 * @param characterSet A string of the characters accepted for this element of the mask.
 * @param isOptional True if the element is optional.
 */
data class Notation(val character: Char, val characterSet: String, val isOptional: Boolean)

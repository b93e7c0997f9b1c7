/*
 * Prints a token as its hash code in hexadecimal, so a hash of 255 gives Token(ff).
 */
package app.token

open class Token {
    override fun toString(): String {
        return "Token(${hashCode().toString(16)})"
    }
}

/*
 * A titled block of text, listed among a qualification's additional texts.
 */
package app.doctor

data class ExtraText(
    val title: String,
    val text: String
)

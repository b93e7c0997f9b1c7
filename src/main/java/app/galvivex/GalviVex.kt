/*
 * Plain value holder: a required name plus optional image, description, color and logo.
 */
package app.galvivex

public data class GalviVex(
  public val name: String,
  public val imageUrl: String?,
  public val description: String?,
  public val backgroundColor: String?,
  public val logoImageUrl: String?,
)

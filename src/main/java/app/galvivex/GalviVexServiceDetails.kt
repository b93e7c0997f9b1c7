package app.galvivex

/**
 * As in GalviVexService, isEnabled may be null as well as true or false.
 */
public data class GalviVexServiceDetails(
  public val uuid: String,
  public val title: String,
  public val isEnabled: Boolean?,
  public val subtitle: String?,
  public val description: String?,
  public val disclaimer: String?,
)

package consent.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays the same if this class moves package.
 */
@Serializable
@SerialName("com.valvinex.consent.network.models.ConsentDocumentNetwork")
public data class ConsentDocumentNetwork(
  public val placeholder: String,
  public val text: String,
  public val url: String,
)

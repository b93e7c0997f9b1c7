package consent.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * consent_format is named exactly as the serialized key, so renaming it changes the expected
 * field.
 */
@Serializable
@SerialName("com.valvinex.consent.network.models.ConsentDocumentsNetwork")
public data class ConsentDocumentsNetwork(
  public val consent_format: String,
  public val documents: List<ConsentDocumentNetwork>,
)

package consent.network.models

import consent.ConsentDocument
import consent.ConsentDocuments

/**
 * The map keeps document order, and an empty documents list gives an empty domain list.
 */
public fun ConsentDocumentsNetwork.toDomain(): ConsentDocuments = 
    ConsentDocuments(consentFormat = consent_format, documents =
    documents.map { networkDocument ->
    networkDocument.toDomainDocument()
  })

private fun ConsentDocumentNetwork.toDomainDocument(): ConsentDocument = 
    ConsentDocument(
    placeholder = placeholder,
    text = text,
    url = url)

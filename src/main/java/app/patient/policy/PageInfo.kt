package app.patient.policy

import consent.ConsentDocuments

/**
 * What the policies page says about adding relatives: whether one can be added, and the consent
 * documents that adding a child needs.
 */
data class PageInfo(
    val canAdd: Boolean,
    val consentDocuments: ConsentDocuments,
)

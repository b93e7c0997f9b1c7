package resources

import com.valvinex.R

/**
 * Ids of the medical card's documents (its graph and the document context menu), as the documents
 * code names them.
 */
object IdRes {
    val medicalCardGraph: Int = R.id.medical_card_graph
    val renameDocument: Int = R.id.renameDocument
    val deleteDocument: Int = R.id.deleteDocument
    val shareDocument: Int = R.id.shareDocument
}

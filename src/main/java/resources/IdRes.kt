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
    // The visit details' actions: to the complaints list and to one record's complaint
    val actionOnly: Int = R.id.action_visitDetailsFragment_to_recordsComplainsFragment
    val actionToRecordComplainDialog: Int = R.id.action_visitDetailsFragment_to_recordComplainDialog
    val itemService: Int = R.id.item_service
    val itemFranchise: Int = R.id.item_franchise
    val itemDocument: Int = R.id.item_document
    // The visit details' document menu: share, rename, delete
    val documentMenuFirst: Int = R.id.menu_item_send_push_document
    val documentMenuSecond: Int = R.id.menu_item_write_comment_document
    val documentMenuThird: Int = R.id.menu_item_delete_document
}

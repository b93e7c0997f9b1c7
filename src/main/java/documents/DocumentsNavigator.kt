package documents

import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.visits.domain.models.VisitType

/**
 * Opens the add-document flow for a picked file; handlerId names the step that supplies the
 * flow's analytics, and a visit's uuid and type link the document to that visit.
 */
internal interface DocumentsNavigator {
    fun openAddDocument(
        fileData: FileData,
        handlerId: String?,
        visitUuid: String? = null,
        visitType: VisitType = VisitType.Unknown,
    )
}

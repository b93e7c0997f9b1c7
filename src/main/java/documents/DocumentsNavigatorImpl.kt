/*
 * Turns an add-document request into a navigation event: the generated VisitsAddDocFlowDirections
 * builds the directions, and NavigationEventSource delivers them.
 */
package documents

import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowDirections
import com.valvinex.visits.domain.models.VisitType

/** Goes to the add-document flow through the app's navigator. */
internal class DocumentsNavigatorImpl(
    private val coreNavigator: NavigationEventSource,
) : DocumentsNavigator {
    override fun openAddDocument(fileData: FileData, handlerId: String?, visitUuid: String?, visitType: VisitType) {
        // The builder takes visitUuid before handlerId, the reverse of this method's order, so
        // these positions must follow the builder.
        coreNavigator.navigate(VisitsAddDocFlowDirections.toVisitsAddDocFlow(fileData, visitUuid, handlerId, visitType))
    }
}

package makevisitapi

import com.valvinex.analytics.FlowType

/**
 * Opens the make-visit wizard (TelemedFlowNavigatorImpl): the flow type, the preselected specialty
 * (uuid and name), whether the visit is online (null: not decided), a comment and the handler id.
 */
interface VisitCache {
    fun startFlow(
        flowType: FlowType,
        specialtyKey: String?,
        conversationId: String?,
        hasFilterSpecialty: Boolean?,
        sourceLabel: String?,
        utmSource: String?
    )
}

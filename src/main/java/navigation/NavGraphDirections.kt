package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.visits.domain.models.VisitType

/** The main graph's global actions that the add-document flow's Directions name. */
internal object NavGraphDirections {
    /** Goes to the add-document flow (VisitsAddDocFlowFragmentArgs reads these four keys). */
    fun actionVisitsAddDocFlow(fileData: FileData, visitUuid: String?, handlerId: String?, visitType: VisitType): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.actionVisitsAddDocFlow

            override val arguments: Bundle
                get() = Bundle().apply {
                    putParcelable("fileData", fileData)
                    putString("visitUuid", visitUuid)
                    putString("handlerId", handlerId)
                    putSerializable("visitType", visitType)
                }
        }
}

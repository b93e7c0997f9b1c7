package rename

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * The way to the rename screen of a document (RenameDocumentFragment), with the arguments that
 * RenameDocumentFragmentArgs reads.
 */
object RenameDocumentScreen {
    fun create(documentUuid: String, documentUrl: String, documentName: String, documentType: String): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.actionGlobalRenameDocument
            override val arguments: Bundle = bundleOf(
                "documentUuid" to documentUuid,
                "documentUrl" to documentUrl,
                "documentName" to documentName,
                "documentType" to documentType,
            )
        }
}

package formatters

import android.content.Context
import com.valvinex.R
import com.valvinex.visits.network.models.DocumentNetwork

/**
 * The part of a document's subtitle after its type: the visit it is linked to, by clinic, or
 * "online" for a telemedicine visit. A document linked to no visit gets none.
 */
class DocumentTypeFormatter(private val context: Context) {
    fun format(document: DocumentNetwork): String? = document.visit?.let { visit ->
        if (visit.is_online) context.getString(R.string.document_visit_online) else visit.clinic_title
    }
}

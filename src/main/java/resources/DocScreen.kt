package resources

import com.valvinex.R

/**
 * Layouts of the medical card's documents, as the documents code names them.
 */
object DocScreen {
    val fragmentDocuments: Int = R.layout.fragment_documents
}

/*
 * Fetches every document type through the repository's document types paginator.
 */
package com.valvinex.visits.docs.add.flow

internal suspend fun VisitsAddDocFlowViewModel.loadTypes() = run {
    val paginator = patientDocumentsRepository.documentTypesPaginator()
    paginator.getAll()
}

package app.valrano

import app.upload.DocumentId

/**
 * Черновик заявки на медицинское тестирование
 *
 * @property [description] Сырой юзер-инпут
 * @property [address] Сырой юзер-инпут
 * @property [dateTimeIntervals] Список [DateTimeIntervals]
 * @property [comment] Сырой юзер-инпут
 * @property [docId] Optional document id
 */
data class ValraNoApplicationDraft(
    val description: ValraNoInputDraft,
    val address: ValraNoInputDraft,
    val dateTimeIntervals: List<DateTimeIntervals>,
    val comment: ValraNoInputDraft,
    val docId: DocumentId? = null,
) {
    companion object {
        /**
         * Starting draft with every input empty, no date intervals and no document.
         */
        private val EMPTY = ValraNoApplicationDraft(
            description = ValraNoInputDraft.EMPTY,
            address = ValraNoInputDraft.EMPTY,
            dateTimeIntervals = listOf(),
            comment = ValraNoInputDraft.EMPTY,
            docId = null,
        )
    }
}

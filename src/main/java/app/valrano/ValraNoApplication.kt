package app.valrano

import app.upload.DocumentId
import arrow.core.Either
import arrow.core.raise.either

/**
 * Validated medical test application.
 *
 * @property [description] Case description
 * @property [address] Address
 * @property [dateTimeIntervals] Chosen date and time intervals
 * @property [comment] Comment
 * @property [docId] Optional document id
 */
data class ValraNoApplication(
    val description: ValraNoDescription,
    val address: ValraNoAddress,
    val dateTimeIntervals: List<DateTimeIntervals>,
    val comment: ValraNoComment,
    val docId: DocumentId?,
) {
    companion object {
        /**
         * Creates [ValraNoApplication] from draft with validation.
         * Returns Either.Left with [InMemoryApi] in case of errors, Either.Right with constructed [ValraNoApplication] otherwise
         */
        operator fun invoke(
            draft: ValraNoApplicationDraft,
        ): Either<InMemoryApi, ValraNoApplication> {
            // bind stops at the first failing field, in the order description, address, comment.
            // mapLeft then replaces whichever error occurred with InMemoryApi, so callers cannot
            // tell which field failed. Intervals and docId are copied from the draft without
            // checks.
            return either<Any, ValraNoApplication> {
                ValraNoApplication(
                    description = ValraNoDescription.create(draft.description.value).bind(),
                    address = ValraNoAddress.create(draft.address.value).bind(),
                    dateTimeIntervals = draft.dateTimeIntervals,
                    comment = ValraNoComment.create(draft.comment.value).bind(),
                    docId = draft.docId
                )
            }.mapLeft { InMemoryApi }
        }
    }
}

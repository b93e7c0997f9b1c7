/*
 * Names the medical card and visit strings the visits code reads; several names share one id, so
 * those texts change together.
 */
package resources

import com.valvinex.R

/**
 * String ids of the medical card and the visits, as the visits code names them.
 */
object StringRes {
    val medcardAboutTitle: Int = R.string.medcard_about_title
    val medcardAboutMessage: Int = R.string.medcard_about_message
    val surcharge_dialog_title: Int = R.string.surcharge_dialog_title
    val surcharge_amount: Int = R.string.surcharge_amount
    val cancellation_suffix: Int = R.string.cancellation_suffix
    /**
     * Texts of the delete-document confirmation: a title, a message and the two buttons.
     */
    val deleteDocumentTitle: Int = R.string.delete_document_title
    val deleteDocumentMessage: Int = R.string.delete_document_message
    val deleteDocumentConfirm: Int = R.string.delete_document_confirm
    val deleteDocumentCancel: Int = R.string.delete_document_cancel
    val documentRename: Int = R.string.document_rename
    val documentDelete: Int = R.string.document_delete
    val documentShare: Int = R.string.document_share
    /**
     * The menu titles reuse the share, rename and delete strings in that order, matching
     * documentMenuFirst, Second and Third in IdRes.
     */
    val documentMenuFirstTitle: Int = R.string.document_share
    val documentMenuSecondTitle: Int = R.string.document_rename
    val documentMenuThirdTitle: Int = R.string.document_delete
    /**
     * The chip texts go with the chip colours in ImageRes.
     */
    val companyPaidChipText: Int = R.string.company_paid_chip
    val patientPaidChipText: Int = R.string.patient_paid_chip
    val guarantLetterTitle: Int = R.string.guarant_letter_title
    val guarantLetterPeriod: Int = R.string.guarant_letter_period
}

package res

import com.valvinex.R

/**
 * String ids the dynamic franchise card and the app rater's dislike review name through this object.
 */
object Strings {
    val balancePrefix: Int = R.string.balancePrefix
    val balanceSuffix: Int = R.string.balanceSuffix
    val feedbackHint: Int = R.string.rater_feedback_hint
    val valraNoDescriptionTitle: Int = R.string.description_title
    val valraNoDescriptionHint: Int = R.string.description_hint
    val valraNoAttachmentsTitle: Int = R.string.attachments_title
    val valraNoAttachmentsSubtitle: Int = R.string.attachments_subtitle
}

package resources

import com.valvinex.R

/**
 * String ids of the chat's topic choice dialog.
 */
object ChatActions {
    val topicTitle: Int = R.string.chat_topic_title
    val topicMessage: Int = R.string.chat_topic_message
}

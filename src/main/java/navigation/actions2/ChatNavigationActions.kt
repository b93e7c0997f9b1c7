/*
 * Creates the navigation action that opens the chat screen with an optional draft message,
 * attached files, topic and send mode. The action type is private and the outer class cannot be
 * constructed. The internal companion factory is the only entry point, so only this module can
 * build one. Equality, hashing and text form are written by hand, with element-wise handling for
 * the files array.
 */
package navigation.actions2

import android.os.Bundle
import com.valvinex.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.MessageSendMode
import java.io.Serializable

class ChatNavigationActions private constructor() {
    private class ChatFragmentAction(
        val message: String = "",
        val files: Array<FileData>? = null,
        val topicSlug: String? = null,
        val sendMode: MessageSendMode = MessageSendMode.UNDEFINED
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalChatFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("message", this.message)
                // A null files array is stored as a null entry rather than left out.
                result.putParcelableArray("files", this.files)
                result.putString("topicSlug", this.topicSlug)
                // The storage path depends on MessageSendMode's type at runtime. Parcelable is
                // checked first, so a type implementing both is stored as Parcelable. A type
                // implementing neither writes no sendMode entry at all.
                if (Parcelable::class.java.isAssignableFrom(MessageSendMode::class.java)) {
                    result.putParcelable("sendMode", this.sendMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MessageSendMode::class.java)) {
                    result.putSerializable("sendMode", this.sendMode as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatFragmentAction) return false
            if (this.message != other.message) return false
            // Arrays compare by identity with !=, so contentEquals compares them element by
            // element. Two null arrays count as equal.
            if (!this.files.contentEquals(other.files)) return false
            if (this.topicSlug != other.topicSlug) return false
            return this.sendMode == other.sendMode
        }

        override fun hashCode(): Int {
            var result = this.message.hashCode()
            // contentHashCode pairs with contentEquals, so equal actions hash alike, and a null
            // array contributes 0.
            result = 31 * result + (this.files?.contentHashCode() ?: 0)
            result = 31 * result + (this.topicSlug?.hashCode() ?: 0)
            result = 31 * result + this.sendMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalChatFragment(message=" + this.message + ", files=" + this.files.contentToString() + ", topicSlug=" + this.topicSlug + ", sendMode=" + this.sendMode + ")"
        }
    }

    companion object ChatFragmentActionFactory {
        /**
         * @param message chat draft message.
         * @param files chat draft files.
         * @param topicSlug start chat topic.
         * @param sendMode chat send mode.
         */
        internal fun create(
            message: String = "",
            files: Array<FileData>? = null,
            topicSlug: String? = null,
            sendMode: MessageSendMode = MessageSendMode.UNDEFINED
        ): NavDirections {
            return ChatFragmentAction(message, files, topicSlug, sendMode)
        }
    }
}

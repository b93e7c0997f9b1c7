/*
 * Creates the navigation action that opens the chat message dialog for one message local id. The
 * action type is private and the outer class cannot be constructed, so the companion factory is
 * the only entry point. Callers see only the NavDirections type.
 */
package navigation.actions2

import android.os.Bundle
import androidx.navigation.NavDirections

class ChatMessageNavigation private constructor() {
    private class ChatMessageDialogAction(val localId: String) : NavDirections {
        override val actionId: Int = Ids.actionGlobalChatMessageDialog
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, and the destination must read the id
                // under the key local_id.
                val result = Bundle()
                result.putString("local_id", this.localId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatMessageDialogAction) return false
            if (this.localId != other.localId) return false
            return true
        }

        override fun hashCode(): Int {
            return this.localId.hashCode()
        }

        override fun toString(): String {
            return "ActionGlobalChatMessageDialog(localId=" + this.localId + ")"
        }
    }

    companion object ChatMessageDialogActionFactory {
        /**
         * @param localId chat message local id.
         */
        fun create(localId: String): NavDirections {
            return ChatMessageDialogAction(localId)
        }
    }
}

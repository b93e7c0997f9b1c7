/*
 * Writes each notified string to the system clipboard as plain text with an empty label, replacing
 * the primary clip.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import com.valvinex.base.domain.StringNotifier

class ClipboardCopier(private val clipboardManager: ClipboardManager) : StringNotifier {

    override fun notify(text: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))
    }
}

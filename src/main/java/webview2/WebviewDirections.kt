/*
 * Builds navigation directions to the web view destination. Each companion factory wraps its
 * arguments in a private NavDirections class, so callers see only the interface. Both classes use
 * the same action id but put different keys in the Bundle: enableJs and showShareButton in one,
 * isModal and fullscreen in the other. The receiving screen therefore gets only the keys of the
 * factory that was called.
 */
package webview2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

public class WebviewDirections private constructor() {
  private data class ActionGlobalWebviewFragment(
    public val url: String,
    public val title: String,
    public val enableJs: Boolean = false,
    public val urlHandlerId: String = "",
    public val showShareButton: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_webview

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changes made to one returned Bundle
        // do not appear in later reads.
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putBoolean("enableJs", this.enableJs)
        result.putString("urlHandlerId", this.urlHandlerId)
        result.putBoolean("showShareButton", this.showShareButton)
        return result
      }
  }

  /** The web view screen as WebViewManager opens it. */
  private data class WebUrl(
    public val url: String,
    public val title: String,
    public val isModal: Boolean,
    public val urlHandlerId: String,
    public val fullscreen: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_webview

    public override val arguments: Bundle
      get() = Bundle().apply {
        putString("url", url)
        putString("title", title)
        putBoolean("isModal", isModal)
        putString("urlHandlerId", urlHandlerId)
        putBoolean("fullscreen", fullscreen)
      }
  }

  public companion object {
    public fun webUrl(
      url: String,
      title: String,
      isModal: Boolean,
      urlHandlerId: String,
      fullscreen: Boolean,
    ): NavDirections = WebUrl(url, title, isModal, urlHandlerId, fullscreen)

    /**
     * Every argument is passed through explicitly, so the constructor defaults are never used from
     * here.
     */
    public fun globalWebviewAction(
      url: String,
      title: String,
      enableJs: Boolean,
      urlHandlerId: String,
      showShareButton: Boolean,
    ): NavDirections = ActionGlobalWebviewFragment(url, title, enableJs, urlHandlerId, showShareButton)
  }
}

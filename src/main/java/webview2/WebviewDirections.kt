package webview2

import android.os.Bundle
import androidx.navigation.NavDirections

public class WebviewDirections private constructor() {
  /**
   * Bundle keys below must match the argument names the destination reads; renaming a property
   * does not change its key.
   */
  private data class ActionGlobalWebviewFragment(
    public val url: String,
    public val title: String,
    public val enableJs: Boolean = false,
    public val urlHandlerId: String = "",
    public val showShareButton: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = WebviewIds.actionGlobalWebview

    /**
     * A new Bundle is built on every read, so changes to one copy never reach later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putBoolean("enableJs", this.enableJs)
        result.putString("urlHandlerId", this.urlHandlerId)
        result.putBoolean("showShareButton", this.showShareButton)
        return result
      }
  }

  public companion object {
    /**
     * Only way to create this action, because the class is private.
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

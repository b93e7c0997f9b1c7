package app.messaging

import com.valvinex.arch.managers.navigator.UrlHandler
import errors.ErrorNavigator

internal class SnackbarMessageSender(
  private val snackbarNavigator: UrlHandler,
) : ErrorNavigator {

  /**
   * The message is handed to the UrlHandler unchanged, with no formatting.
   */
  override fun showSnackbar(message: String) {
    snackbarNavigator.handle(message)
  }

}

/*
 * Fulfils ErrorNavigator by handing each error message, unchanged, to the UrlHandler given at
 * construction.
 */
package app.messaging

import com.valvinex.arch.managers.navigator.UrlHandler
import navigation.ErrorNavigator

internal class SnackbarMessageSender(
  private val snackbarNavigator: UrlHandler,
) : ErrorNavigator {

  override fun showError(message: String) {
    snackbarNavigator.handle(message)
  }

}

/*
 * Android implementation of MessageNavigator. Toasts are shown with the given context. Every other
 * call builds directions for one of three dialog screens, keyed by the view model name, and hands
 * them to AndroidNavigator.
 */
package app.messaging

import android.content.Context
import android.widget.Toast
import app.dialog.recycler.KmmChoiceDirections
import app.dialog.recycler.KmmPromptDirections
import app.dialog.recycler.KmmSuccessDirections
import com.valvinex.base.extensions.nonNullOrDefault
import navigation.AndroidNavigator

internal class AppMessageNavigator(
  private val context: Context,
  private val navigator: AndroidNavigator,
) : MessageNavigator {

  override fun showToast(toast: String) {
    Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
  }

  override fun navigateWithOptionalId(viewModelName: String, nullId: Int?, tag: String?) {
    // The optional id goes through nonNullOrDefault with -1 before it reaches the choice
    // directions; the tag is passed as is.
    navigator.navigate(KmmChoiceDirections.create(viewModelName, nullId.nonNullOrDefault(-1), tag))
  }

  /**
   * Parameters bind by position, so the value that the interface names title arrives here as tag
   * and goes third to KmmSuccessDirections.
   */
  override fun navigateWithOptionalIdAndTag(viewModelName: String, nullId: Int?, tag: String?) {
    navigator.navigate(
      KmmSuccessDirections.create(
        viewModelName, nullId.nonNullOrDefault(notNullValue = -1), tag),
    )
  }

  /**
   * A null title is forwarded unchanged.
   */
  override fun navigateWithName(viewModelName: String, title: String?) {
    navigator.navigate(KmmPromptDirections.create(viewModelName, title))
  }

}

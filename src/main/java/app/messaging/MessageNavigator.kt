/*
 * Contract for messages shown to the user: a toast, plus three navigations to dialogs identified
 * by a view model name.
 */
package app.messaging

internal interface MessageNavigator {
  fun showToast(toast: String)
  fun navigateWithOptionalId(viewModelName: String, slotId: Int?, tag: String?)
  fun navigateWithOptionalIdAndTag(viewModelName: String, slotId: Int?, title: String?)
  fun navigateWithName(viewModelName: String, title: String?)
}

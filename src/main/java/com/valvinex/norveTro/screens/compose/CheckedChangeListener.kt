/*
 * Calls onClick only when invoked with true; false is ignored.
 */
package com.valvinex.norveTro.screens.compose

private class CheckedChangeListener(private val onClick: () -> Unit) :
  (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    if (checked) {
      onClick()
    }
  }
}

package com.valvinex.components.screens.choice

import androidx.lifecycle.ViewModel

/**
 * Contract for the choice screen: subclasses supply its UiData and decide, for each tapped item,
 * whether the screen closes.
 */
abstract class ChoiceViewModel : ViewModel() {

  abstract val uiData: UiData

  abstract fun onItemClicked(item: ChoiceItem): Action

  /**
   * Does nothing unless a subclass overrides it.
   */
  open fun onMenuItemClicked() = Unit

  data class UiData(
    val title: CharSequence?,
    val text: String?,
    val caption: String?,
    val items: List<ChoiceItem>,
    val shouldShowCallMenuItem: Boolean = false,
  )

  interface ChoiceItem {
    val id: Enum<*>

    val title: String
  }

  enum class Action {
    Nothing,

    CloseScreen
  }
}

package app.main.model

/**
 * Fields are private; only equals, hashCode, toString and copy reach them.
 */
data class ButtonsGroup(
  private val title: String,
  private val buttons: List<MainActionButton>
)

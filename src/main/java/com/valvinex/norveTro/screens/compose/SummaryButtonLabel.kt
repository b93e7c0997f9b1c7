/*
 * Composable RowScope content that shows model.subheading as a Text; invoke only forwards its
 * RowScope receiver to renderLabel, so it fits a RowScope content slot.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valvinex.norveTro.screens.SummaryViewModel

private class SummaryButtonLabel(private val model: SummaryViewModel) :
  @Composable RowScope.() -> Unit {
  @Composable
  override fun invoke(p1: RowScope) = p1.renderLabel()

  @Composable
  private fun RowScope.renderLabel() {
    Text(text = model.subheading)
  }
}

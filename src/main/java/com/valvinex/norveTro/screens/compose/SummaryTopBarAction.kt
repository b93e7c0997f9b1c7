/*
 * Composable RowScope content for a top bar action: an IconButton showing
 * NorveTroComposables.closeIconContent.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.valvinex.norveTro.screens.SummaryViewModel

private class SummaryTopBarAction(private val model: SummaryViewModel) :
  @Composable RowScope.() -> Unit {
  @Composable
  override fun invoke(p1: RowScope) = p1.renderTopBarAction()

  @Composable
  private fun RowScope.renderTopBarAction() {
    IconButton(
      onClick = model::onCloseClicked,
      content = NorveTroComposables.closeIconContent
    )
  }
}

/*
 * A constraint block that places an element 4dp below second, between first and third
 * horizontally, and 12dp above the parent's bottom.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainChainLambda(
  private val first: ConstrainedLayoutReference,
  private val second: ConstrainedLayoutReference,
  private val third: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      start.linkTo(first.end, 16.dp)
      top.linkTo(second.bottom, 4.dp)
      end.linkTo(third.start, 12.dp)
      bottom.linkTo(parent.bottom, 12.dp)
      // The width fills the gap from first's end plus 16dp to third's start minus 12dp.
      width = Dimension.fillToConstraints
    }
  }
}

/*
 * A constraint block that places an element 16dp after first's end and 12dp before second's start,
 * pinned to the parent's top.
 */
package com.valvinex.norveTro.screens.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainBelowLambda(
  private val first: ConstrainedLayoutReference,
  private val second: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      start.linkTo(first.end, 16.dp)
      top.linkTo(parent.top)
      end.linkTo(second.start, 12.dp)
      // The width stretches to fill the space between first and second, minus both margins.
      width = Dimension.fillToConstraints
    }
  }
}

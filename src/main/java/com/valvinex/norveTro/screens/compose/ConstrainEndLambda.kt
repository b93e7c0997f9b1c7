/*
 * A constraint block that aligns an element to the parent's end and links its top and bottom to
 * first's, centring it vertically on first.
 */
package com.valvinex.norveTro.screens.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainEndLambda(private val first: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      top.linkTo(first.top)
      end.linkTo(parent.end)
      bottom.linkTo(first.bottom)
    }
  }
}

/*
 * A constraint block that pins an element to the parent's start and aligns its top with anchor's
 * top; its end and bottom stay unconstrained.
 */
package com.valvinex.norveTro.screens.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainCenterLambda(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      start.linkTo(parent.start)
      top.linkTo(anchor.top)
    }
  }
}

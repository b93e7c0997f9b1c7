/*
 * A function object that a constraint layout can use as its constrain block. Invoked with a
 * ConstrainScope, it runs constrainDoctorText on the stored nullable snippet and anchors and
 * returns that result. It holds no other state.
 */
package com.valvinex.slots.items

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.c_2
import app.slots.ui.DoctorSnippetUi

internal class DoctorNameConstraints(
    private val snippet: DoctorSnippetUi?,
    private val anchors: c_2
) : (ConstrainScope) -> ConstraintLayoutBaseScope.c_2 {
    // Places the doctor's name with the snippet's shared text constraints
    override fun invoke(scope: ConstrainScope): ConstraintLayoutBaseScope.c_2 = with(scope) {
        constrainDoctorText(snippet, anchors)
    }
}

/*
 * Has the same shape as the name constraints. When invoked it passes the stored snippet, which may
 * be null, and the anchors to constrainDoctorText inside the ConstrainScope. The speciality text
 * therefore follows the same placement rules as the name.
 */
package com.valvinex.slots.items

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.c_2
import app.slots.ui.DoctorSnippetUi

internal class DoctorSpecialityConstraints(
    private val snippet: DoctorSnippetUi?,
    private val anchors: c_2
) : (ConstrainScope) -> ConstraintLayoutBaseScope.c_2 {
    // Places the doctor's speciality with the snippet's shared text constraints
    override fun invoke(scope: ConstrainScope): ConstraintLayoutBaseScope.c_2 = with(scope) {
        constrainDoctorText(snippet, anchors)
    }
}

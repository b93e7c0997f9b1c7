/*
 * Draws the primary clinic action as a themed button with the recommendation label, and a click
 * calls the callback's onClick.
 */
package com.valvinex.norveTro.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks.ClinicListCallback
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsView
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.utils.withTestTag
import norvetro.navigation.VisitStringRes

class ByBdRecommendationSetup : ClinicsActionsView.ActionContainerSetup {

    /**
     * setContent replaces what the view showed before, so calling setup again swaps in the new
     * callback.
     */
    override fun setup(actionView: ComposeView, action: ClinicListCallback) {
        actionView.setContent {
            BdTheme {
                // Because remember is keyed on action, recompositions reuse one click lambda, and
                // only a different callback creates a new one.
                BdButton(
                    onClick = remember(action) { { action.onClick() } },
                    modifier = Modifier.withTestTag(UiIdentifier.ByBdRecommendation),
                ) {
                    // The label is the by_bd_recommendation string formatted with
                    // DefaultLabels.label.
                    Text(
                        text = stringResource(id = VisitStringRes.by_bd_recommendation, DefaultLabels.label)
                    )
                }
            }
        }
    }
}

/*
 * Draws the patient's policies as one scrolling column. Each card shows the optional name and
 * relation, then the policy number, an optional fronting line and the period, then one tappable
 * text per policy action. Tapping a number sends the whole policy to its copy callback, and the
 * callback decides what to copy. The add-relative button comes after the cards and only when
 * state.canAddRelatives is set.
 */
package com.valvinex.myData.screens.policy.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.actions2.StringIds
import app.policies.PatientPoliciesUi
import app.policies.PatientPolicyActionUi
import app.policies.PatientPolicyUi
import com.valvinex.R
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.utils.withTestTag

/**
 * The policy screen's list: one card per policy (the relative's name and relation, the number, the
 * fronting company's number and the period; a tap on a number copies it) with its actions, then the
 * add-relative button when relatives may be added. A null state (not loaded yet) shows nothing.
 */
@Composable
internal fun PolicyScreen(
    state: PatientPoliciesUi?,
    onCopyPolicyNumberClick: (PatientPolicyUi) -> Unit,
    onCopyFrontingPolicyNumberClick: (PatientPolicyUi) -> Unit,
    onPolicyActionClick: (PatientPolicyActionUi) -> Unit,
    onAddRelativeClick: () -> Unit,
) {
    // Returns before any layout, so nothing is drawn until a state arrives.
    state ?: return
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // the cards.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        state.policies.forEach { policy ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).withTestTag(UiIdentifier.PolicyCard)) {
                // The name and relation lines are left out when their values are null, and the
                // rest of the card moves up.
                policy.patientTitle?.let { BdText(it, modifier = Modifier.withTestTag(UiIdentifier.TextFullname)) }
                policy.relationTypeName?.let { BdText(it, modifier = Modifier.withTestTag(UiIdentifier.TextRelationType)) }
                BdText(stringResource(R.string.policy_number), modifier = Modifier.withTestTag(UiIdentifier.TextPolicyNumberTitle))
                // The tap passes the policy itself rather than the shown text.
                BdText(
                    policy.policyNumber,
                    modifier = Modifier.withTestTag(UiIdentifier.TextPolicyNumber).clickable { onCopyPolicyNumberClick(policy) }
                )
                // This line exists only when there is a fronting number. A name is put in front
                // when present, so name N with number 42 shows "N 42", and with no name it shows
                // "42".
                policy.frontingCompanyPolicyNumber?.let {
                    BdText(
                        listOfNotNull(policy.frontingCompanyName, it).joinToString(" "),
                        modifier = Modifier.withTestTag(UiIdentifier.PolicyFronter).clickable { onCopyFrontingPolicyNumberClick(policy) }
                    )
                }
                BdText(policy.policyPeriod, modifier = Modifier.withTestTag(UiIdentifier.TextPolicyPeriod))
                // Each action is its own tappable text, and the tap hands that action to
                // onPolicyActionClick.
                policy.policyActions.forEach { action ->
                    BdText(
                        action.title,
                        modifier = Modifier.withTestTag(UiIdentifier.ButtonPolicyAction).clickable { onPolicyActionClick(action) }
                    )
                }
            }
        }
        // The button is inside the scrolling column, so with many policies it is reached by
        // scrolling.
        if (state.canAddRelatives) {
            BdButton(onClick = onAddRelativeClick, modifier = Modifier.fillMaxWidth().withTestTag(UiIdentifier.ButtonAddPolicy)) {
                BdText(stringResource(StringIds.addRelativeTitle))
            }
        }
    }
}

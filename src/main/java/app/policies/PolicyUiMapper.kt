/*
 * Converts domain patient policies into UI models. For each policy it decides whether to show
 * patient names, formats the policy period and copies the style colors. It maps each action to an
 * icon and keeps only the actions whose deeplink the DeeplinkHandler recognises.
 */
package app.policies

import app.navigation.actions2.PolicyActionIcons
import app.patient.policy.PatientPolicies
import app.patient.policy.PatientPolicy
import app.patient.policy.PatientPolicyAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.myData.screens.policy.PolicyTextFormatter
import com.valvinex.patients.domain.models.PatientPolicyActionImageType

fun PatientPolicies.toPoliciesUi(
    policyPeriodFormatter: PolicyTextFormatter,
    deeplinkManager: DeeplinkHandler
): PatientPoliciesUi = PatientPoliciesUi(
    policies = patientPolicies.map { policy ->
        // Patient names are shown only when the list includes relatives
        val isNeedToShowNaming = patientPolicies.any {
            // For example, for a list with the patient's own policy and one relative's policy,
            // this is true, so both cards, including the patient's own, show a name.
            it.relationType != null
        }

        policy.toPolicyUi(
            policyPeriodFormatter,
            deeplinkManager,
            isNeedToShowNaming
        )
    },
    canAddRelatives = relativesAddition.canAdd
)

private fun PatientPolicyAction.toPolicyAction(
    deeplinkManager: DeeplinkHandler
) = PatientPolicyActionUi(
    title = title,
    deeplink = deeplink,
    imageRes = when (image) {
        PatientPolicyActionImageType.Clinic -> PolicyActionIcons.clinicIcon
        PatientPolicyActionImageType.Camera -> PolicyActionIcons.cameraIcon
        PatientPolicyActionImageType.Default -> PolicyActionIcons.defaultIcon
        PatientPolicyActionImageType.Chat -> PolicyActionIcons.chatIcon
        PatientPolicyActionImageType.Shield -> PolicyActionIcons.shieldIcon
    },
    slug = slug
).takeIf { policyAction ->
    deeplinkManager.isKnownDeeplink(policyAction.deeplink)
}

fun PatientPolicy.toPolicyUi(
    policyPeriodFormatter: PolicyTextFormatter,
    deeplinkManager: DeeplinkHandler,
    isNeedToShowNaming: Boolean
) = PatientPolicyUi(
    isSelf = relationType == null,
    patientTitle = "$lastName $firstName".takeIf { isNeedToShowNaming },
    relationTypeName = relationTypeName,
    policyActions = policyActions.mapNotNull { it.toPolicyAction(deeplinkManager) },
    policyNumber = id,
    policyPeriod = policyPeriodFormatter.formatText(slotStartDate, slotEndDate),
    policyLogo = policy?.fronter?.logotype,
    frontingCompanyPolicyNumber = policy?.number,
    frontingCompanyName = policy?.fronter?.name,
    medPolicyUrl = medPolicyUrl,
    logoImageUrl = logoImageUrl,
    backgroundColor = style.backgroundColor,
    headerColor = style.headerColor,
    textColor = style.textColor,
)

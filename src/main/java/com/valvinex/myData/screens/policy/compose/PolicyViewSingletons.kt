/*
 * Holds preview composables for the policy list as fixed lambdas of a singleton. providerLambda
 * wraps contentLambda in a CompositionLocalProvider that supplies no values. contentLambda draws
 * sample policies through policiesView, with handlers that do nothing, inside a padded and themed
 * Box. buttonTextLambda supplies a button label.
 */
package com.valvinex.myData.screens.policy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import app.policies.PatientPolicyActionUi
import app.policies.PatientPolicyUi
import res.R

// Shared composable lambdas of the policy view.
object PolicyViewSingletons {

    /**
     * The spread array is empty, so no composition locals change. contentLambda is read only when
     * this lambda runs, after the object is initialized, so declaring it below does not leave it
     * null.
     */
    val providerLambda: @Composable () -> Unit = {
        CompositionLocalProvider(
            *emptyArray<ProvidedValue<*>>(),
            content = contentLambda
        )
    }

    // Preview content of the policy list with sample policies.
    val contentLambda: @Composable () -> Unit = {
        val modifier = Modifier
            .background(BdThemeAccessors.colors.background)
            .padding(horizontal = 16.dp)

        Box(modifier = modifier) {
            val policies = samplePatientPolicies()
            val onMakePolicyCallbackClick: (PatientPolicyUi) -> Unit = {}
            val onEditClick: (PatientPolicyUi) -> Unit = {}
            val onDetailClick: (PatientPolicyActionUi) -> Unit = {}
            val onRetryClick: () -> Unit = {}

            // Every handler is a no-op, and the copy action receives onMakePolicyCallbackClick.
            policiesView(
                policies = policies,
                onDetailClick = onDetailClick,
                onEditClick = onEditClick,
                onMakePolicyCopyClick = onMakePolicyCallbackClick,
                onRetryClick = onRetryClick
            )
        }
    }

    /**
     * Uses Material3 Text with default styling, and the E_2 receiver is not used.
     */
    val buttonTextLambda: @Composable E_2.() -> Unit = {
        Text(
            text = stringResource(R.string.button_text_see_more)
        )
    }
}

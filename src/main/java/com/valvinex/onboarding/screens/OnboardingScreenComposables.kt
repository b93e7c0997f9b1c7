/*
 * Supplies a reusable composable for the onboarding submit button's row content, so the button's
 * label and its test tag always travel together.
 */
package com.valvinex.onboarding.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import resources.R

/**
 * Internal, so only this module's screens share the label lambda.
 */
internal object OnboardingScreenComposables {
    // Label of the submit button on the onboarding screen, tagged for UI tests.
    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_submit),
            modifier = Modifier.withTestTag(CommonUiIdentifier.ButtonSubmit),
        )
    }
}

/*
 * Holds composable lambdas as fixed values of a singleton object, so the same instances are reused
 * wherever they are passed. Two are small pieces: a call icon, and a button label whose E_2
 * receiver is unused. The third builds a preview of the id input screen. It makes sample consent
 * documents, maps them to display text, wraps fixed state in flows and hands everything to
 * ValviNexIdTextInput, with callbacks that do nothing, inside a themed Box.
 */
package com.valvinex.myData.screens.policy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.f
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import consent.ConsentDocument
import consent.ConsentDocuments
import kotlinx.coroutines.flow.MutableStateFlow
import random.randomNullOr
import res.R
import ui.mapConsentText

// Shared composable lambdas of the ValviNex id input screen.
object PolicyScreenSingletons {

    /**
     * The tint comes from Color.e(), and the content description is a fixed, non-localized string.
     */
    val callIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_call),
            contentDescription = "Call",
            tint = Color.e()
        )
    }

    /**
     * Reads the label from resources at composition time, so it follows the device locale, and
     * draws it in the theme's background color with body typography.
     */
    val buttonLabelLambda: @Composable E_2.() -> Unit = {
        val label: String = stringResource(R.string.button_text_to_dashboard)
        val colors = BdThemeAccessors.colors
        BdText(
            text = label,
            color = colors.background,
            typography = BdThemeAccessors.typography.body
        )
    }

    // Preview content of the input screen with sample state.
    val screenLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.background(BdThemeAccessors.colors.background)) {
            // The key given first to each ConsentDocument below repeats one of these placeholders
            // literally, and the backslash keeps Kotlin from treating $personal_data and $license
            // as string templates.
            val fakeText = "Я соглашаюсь на обработку \$personal_data и \$license"
            val consentDocuments = ConsentDocuments(
                fakeText,
                listOf(
                    ConsentDocument(
                        "\$personal_data",
                        "персональных данных",
                        randomNullOr()
                    ),
                    ConsentDocument(
                        "\$license",
                        "условия лицензионного соглашения",
                        randomNullOr()
                    )
                )
            )
            // ValviNexIdTextInput receives this mapped result, not the ConsentDocuments object.
            val consentText = mapConsentText(consentDocuments)
            val modifier = Modifier.f()
            // These flows are created on every composition with fixed values: an empty code, an
            // error message, not loading and sending enabled.
            val code = MutableStateFlow("")
            val error = MutableStateFlow("error")
            val loading = MutableStateFlow(false)
            val enabledButtonSend = MutableStateFlow(true)
            // All handlers do nothing, so typing, clicking the terms and cancelling have no effect
            // in the preview.
            val onCodeChange: (String) -> Unit = {}
            val onPersonalTermsClick: () -> Unit ={}
            val onCancel: () -> Unit = {}
            ValviNexIdTextInput(
                modifier = modifier,
                code = code,
                error = error,
                loading = loading,
                enabledButtonSend = enabledButtonSend,
                consentDocuments = consentText,
                onCodeChange = onCodeChange,
                onPersonalTermsClick = onPersonalTermsClick,
                onCancel = onCancel
            )
        }
    }
}

/*
 * Holds three composable lambdas for the certificate code entry screen: one draws a snackbar for a
 * SnackbarData with a blended background colour, one draws the certificate code entry button text,
 * and one renders CertificateCodeEntryScreen with a view model whose flows start empty. Each
 * follows the same pattern: it reads the incoming changed bits and the composer to decide whether
 * to skip its group, and otherwise draws its content between optional trace events. The lambdas
 * are object fields, so every caller reuses the same instances.
 */
package com.valvinex.products.screens.certificateCodeEntry

import androidx.compose.foundation.layout.E_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.compositeOver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.s_2
import localization.stringResource
import resources.ResourceStrings

internal object CertificateCodeEntryComposables {

    /**
     * Draws the given SnackbarData in a Material3 Snackbar whose background mixes two colours from
     * the theme.
     */
    val snackbarLambda = composableLambdaInstance(
        1751983088,
        false,
        object : Function3<SnackbarData, Composer, Int, Unit> {
            override fun invoke(snackbarData: SnackbarData, composer: Composer, changed: Int) {
                var changed = changed
                // When the mask-6 bits hold nothing about snackbarData yet, they are filled from
                // the composer: 4 if the data changed since the last composition, 2 if not; for
                // example, changed = 0 with the same data as before becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(snackbarData)) 4 else 2
                }
                // Skipping needs the masked bits to equal exactly 18 and the composer to allow it;
                // with changed = 2, 2 and 19 gives 2, so the snackbar is drawn again unless bit 16
                // is also set.
                if ((changed and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end use the same guard inside the drawn branch, so they stay
                    // paired and no trace work happens unless a trace is recording.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1751983088,
                            changed,
                            -1,
                            "com.valvinex.products.screens.certificateCodeEntry.ComposableSingletons\$CertificateCodeEntryFragmentKt.lambda-1.<anonymous> (CertificateCodeEntryFragment.kt:126)",
                        )
                    }
                    // The background is the scheme's z() colour at 0.8 alpha composited over its
                    // K() colour, and changed and 14 forwards only the bits that describe
                    // snackbarData.
                    Snackbar(
                        snackbarData,
                        null,
                        false,
                        null,
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).z()
                            .copy(alpha = 0.8f)
                            .compositeOver(MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).K()),
                        0L,
                        0L,
                        0L,
                        0L,
                        composer,
                        changed and 14,
                        494,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        },
    )

    /**
     * Draws the label from ResourceStrings.certificateCodeEntryButton; the button scope argument
     * is never read.
     */
    val buttonLambda = composableLambdaInstance(
        2105247682,
        false,
        object : Function3<E_2, Composer, Int, Unit> {
            override fun invoke(bdButtonScope: E_2, composer: Composer, changed: Int) {
                val changed = changed
                // Unlike the snackbar lambda, it never asks the composer about its argument, so
                // skipping rests only on the incoming bits matching 16 under mask 17.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2105247682,
                            changed,
                            -1,
                            "com.valvinex.products.screens.certificateCodeEntry.ComposableSingletons\$CertificateCodeEntryFragmentKt.lambda-2.<anonymous> (CertificateCodeEntryFragment.kt:168)",
                        )
                    }
                    // Only the text carries a value; every other Text parameter is passed as null,
                    // zero or false.
                    Text(
                        stringResource(
                            ResourceStrings.certificateCodeEntryButton,
                            composer,
                            0,
                        ),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        },
    )

    /**
     * Composes the whole CertificateCodeEntryScreen with StubCertificateCodeEntryViewModel, so it
     * needs no real data.
     */
    val previewLambda = composableLambdaInstance(
        1584621253,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                val changed = changed
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1584621253,
                            changed,
                            -1,
                            "com.valvinex.products.screens.certificateCodeEntry.ComposableSingletons\$CertificateCodeEntryFragmentKt.lambda-3.<anonymous> (CertificateCodeEntryFragment.kt:223)",
                        )
                    }
                    // A new stub is built each time this branch runs, so nothing carries over
                    // between recompositions.
                    CertificateCodeEntryScreen(StubCertificateCodeEntryViewModel(), composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        },
    )

    // Preview stand-in: the flows hold empty strings and every action is unimplemented.
    private class StubCertificateCodeEntryViewModel : CertificateCodeEntryViewModel() {
        private val certificateCodeFlow = MutableStateFlow("")

        private val errorMessageFlow = MutableStateFlow("")

        private val eventFlow = MutableStateFlow("")

        // Each getter returns the same flow object on every call, so all collectors of one
        // property share a single value.
        override val certificateCode: s_2<String?>
            get() = this.certificateCodeFlow

        override val message: s_2<String?>
            get() = this.errorMessageFlow

        override val errors: d_2<String?>
            get() = this.eventFlow

        override fun onCertificateCodeChanged(certificateCode: String) {
            TODO("Not yet implemented")
        }

        override fun onActivateClick() {
            TODO("Not yet implemented")
        }

        override fun onCloseClick() {
            TODO("Not yet implemented")
        }

        override fun onStop() {
            TODO("Not yet implemented")
        }
    }
}

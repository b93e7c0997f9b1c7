/*
 * Holds composable lambdas as single shared instances: an empty slot, a button label and a themed
 * sample screen. The sample screen passes one VisibilityHolder to DocFilesList and lets the button
 * call show() on that same holder.
 */
package com.valvinex.document.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valvinex.uiComponents.compose.theme.BdTheme

// Shared composable lambdas of the document files list.
internal object DocFilesListSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable RowScope.() -> Unit = {
        Text("shake it")
    }

    /**
     * remember keeps one VisibilityHolder across recompositions, so the button's show() acts on
     * the holder that DocFilesList received.
     */
    val lambda3: @Composable () -> Unit = {
        val visibilityHolder = remember { VisibilityHolder() }
        BdTheme {
            Surface {
                Column {
                    DocFilesList(
                        visibility = visibilityHolder,
                    )
                    Button(
                        onClick = { visibilityHolder.show() },
                        content = lambda2
                    )
                }
            }
        }
    }
}

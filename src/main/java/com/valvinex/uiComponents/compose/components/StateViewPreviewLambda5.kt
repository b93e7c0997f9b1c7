/*
 * Stacks five identical BdText rows in a Column above the empty-store StateView, so the state view
 * is drawn beneath other content instead of on its own.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.domain.models.MR
import com.valvinex.uiComponents.screens.StatefulViewModel

@Composable
internal fun StateViewPreviewLambda5() {
    // Column places children top to bottom in call order, so the StateView always comes after the
    // text rows.
    Column {
        // Adding or removing rows changes how far down the StateView starts.
        BdText(text = "jkdfdklklfdkfdklkldf")
        BdText(text = "jkdfdklklfdkfdklkldf")
        BdText(text = "jkdfdklklfdkfdklkldf")
        BdText(text = "jkdfdklklfdkfdklkldf")
        BdText(text = "jkdfdklklfdkfdklkldf")
        // Uses the same empty data as the plain empty preview.
        StateView(
            vm = StatefulViewModel(
                initialState = StatefulViewModel.UiState.Data(
                    icon = MR.images.smiley,
                    title = "В магазине пока пусто",
                    subtitle = "Здесь появятся услуги, которые вы сможете докупить к своей программе или подарить близким",
                ),
            ),
        )
    }
}

/*
 * Renders StateView for an empty-store state, using a Data state with an icon, title and subtitle
 * but no action argument, unlike the error-state version in StateViewPreviewLambda1.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.domain.models.MR
import com.valvinex.uiComponents.screens.StatefulViewModel

@Composable
internal fun StateViewPreviewLambda3() {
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

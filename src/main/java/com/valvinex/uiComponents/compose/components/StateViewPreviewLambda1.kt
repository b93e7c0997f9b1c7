/*
 * Renders StateView with a StatefulViewModel whose initial Data state carries an icon, a
 * load-error title and subtitle, and an action whose click handler does nothing, so the action can
 * appear without triggering anything.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.domain.models.MR
import com.valvinex.uiComponents.screens.StatefulViewModel

@Composable
internal fun StateViewPreviewLambda1() {
    // A new StatefulViewModel is constructed on every call, because the constructor is not wrapped
    // in remember.
    StateView(
        vm = StatefulViewModel(
            initialState = StatefulViewModel.UiState.Data(
                icon = MR.images.smiley,
                title = "Ошибка загрузки",
                subtitle = "Мы не смогли загрузить данные, но уже работаем над тем, чтобы всё исправить",
                action = StatefulViewModel.Action(
                    title = "Попробовать ещё раз",
                    onClick = {},
                ),
            ),
        ),
    )
}

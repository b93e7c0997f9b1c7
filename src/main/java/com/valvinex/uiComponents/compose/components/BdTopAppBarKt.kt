/*
 * Wraps the Material 3 top app bar so every screen gets the same title styling, status bar inset
 * and optional back button, while actions, colors and scroll behavior pass straight through to the
 * Material bar. The title is drawn by BdText with the toolbar title identifier and the theme's
 * titleMedium style.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * OptIn is required because TopAppBar and TopAppBarScrollBehavior are experimental Material 3 API.
 * The back button shows by default, but the default onBack does nothing, so a click does nothing
 * unless a handler is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun BdTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    showBack: Boolean = true,
    onBack: () -> Unit = {},
) {
    // With scrollBehavior left null, the bar does not react to scrolling and stays fixed.
    TopAppBar(
        title = {
            BdText(
                text = title,
                identifier = CommonUiIdentifier.ToolbarTitle,
                style = BdTheme.typography.titleMedium,
            )
        },
        modifier = modifier.statusBarsPadding(),
        navigationIcon = {
            if (showBack) {
                // When showBack is false the navigation slot emits nothing, leaving it empty; the
                // test tag lets UI tests find the button.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.withTestTag(CommonUiIdentifier.ToolbarBack),
                ) {
                    // A null contentDescription means accessibility services announce no label for
                    // the icon; the auto-mirrored arrow flips in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            }
        },
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

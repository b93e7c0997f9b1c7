package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The top app bar that displays app information and actions.
 *
 * @param modifier the [Modifier] applied to the app bar
 * @param navigationIcon A composable, containing an icon for navigation
 * @param actions Additional actions for interacting
 * @param colors A [TopAppBarColors] for customizing appearance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BdLargeTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = ComposableSingletonsBdLargeTopAppBarKt.emptyContent,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsBdLargeTopAppBarKt.emptyRowContent,
    colors: TopAppBarColors = TopAppBarDefaults.largeTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    LargeTopAppBar(
        title = { Text(title, Modifier.padding(end = 16.dp), lineHeight = 37.sp) },
        modifier = modifier.statusBarsPadding(),
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/*
 * Builds the app's Compose theme: BdTheme puts a BdColors scheme and a typography into composition
 * locals, maps them onto MaterialTheme, and sets the content and container colors for its subtree.
 * Outside previews, it first wraps everything in a Koin context and scope. Every local here throws
 * when read with no provider, so reads belong beneath BdTheme, and ProvideContainerColor overrides
 * only the container color further down.
 */
package com.valvinex.uiComponents.compose.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography as MaterialTypography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.valvinex.uiComponents.compose.utils.KoinScopeProvider
import colors.BdColors
import org.koin.compose.KoinContext
import org.koin.core.scope.Scope

/**
 * These are static locals, so a new value recomposes the whole subtree; the default factories
 * throw, so a read outside BdTheme fails at once.
 */
val colorSchemeLocal = staticCompositionLocalOf { missingColorScheme() }
val typographyLocal = staticCompositionLocalOf { missingTypography() }

val containerColorLocal = staticCompositionLocalOf<Color> {
    error("no value of Color is provided through a CompositionLocalProvider")
}

@Composable
fun BdTheme(isSystemInDarkTheme: Boolean = false, scope: Scope? = null, content: @Composable () -> Unit) {
    @Composable
    fun BdThemeNested(content: @Composable () -> Unit) {
        // MaterialTheme below reads these locals through current, so it must stay inside this
        // provider or it would hit the throwing defaults.
        CompositionLocalProvider(
            colorSchemeLocal provides BdThemeDependencies.INSTANCE.getColors(),
            typographyLocal provides BdThemeDependencies.INSTANCE.getTypography().toComposeTypography(),
        ) {
            MaterialTheme(
                typography = typographyLocal.current,
                colorScheme = colorSchemeLocal.current.toMaterialColorScheme(),
            ) {
                // This sits inside MaterialTheme so content gets textPrimary as its default
                // content color and background as its starting container color.
                CompositionLocalProvider(
                    LocalContentColor provides BdTheme.colors.textPrimary,
                    containerColorLocal provides BdTheme.colors.background,
                    content = content,
                )
            }
        }
    }

    // Previews skip the Koin wrappers and render the theme directly.
    if (LocalInspectionMode.current) {
        BdThemeNested(content = content)
    } else {
        KoinContext(content = {
            KoinScopeProvider(scope = scope) {
                BdThemeNested(content = content)
            }
        })
    }
}

@Composable
fun ProvideContainerColor(color: Color, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        containerColorLocal provides color,
    ) {
        content()
    }
}

/**
 * Roles not listed keep lightColorScheme's defaults, and several roles share one color; for
 * example, background also fills surface, surfaceTint and onPrimary.
 */
private fun BdColors.toMaterialColorScheme() = with(this@toMaterialColorScheme) {
    lightColorScheme(
        primary = primary,
        onPrimary = background,
        onSurface = textPrimary,
        surfaceVariant = backgroundSecondary,
        error = primary,
        background = background,
        surface = background,
        surfaceTint = background,
        inversePrimary = primary,
        onSurfaceVariant = textPrimary,
    )
}

private fun Typography.toMaterialTypography() = with(this@toMaterialTypography) {
    MaterialTypography(
        headlineMedium = largeTitleBold,
        bodyLarge = bodyRegular,
        bodySmall = captionRegular,
        labelLarge = bodyMedium,
        titleLarge = title2Bold,
    )
}

private fun missingColorScheme(): BdColors = error("no value of ColorsScheme is provided through a CompositionLocalProvider")
private fun missingTypography(): MaterialTypography = error("no value of Typography is provided through a CompositionLocalProvider")

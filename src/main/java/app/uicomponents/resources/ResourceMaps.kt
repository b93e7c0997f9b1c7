/*
 * Holds one name-keyed map per resource kind, each built on first use; the drawable and string
 * maps are returned through ResourceRoot getters.
 */
package app.uicomponents.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The first getDrawableMap call fills the map via putDrawables, building every drawable; later
 * calls return the same map, typed read-only.
 */
private val Drawables by lazy {

    val map = mutableMapOf<String, DrawableResource>()
    putDrawables(map)
    map
}

private val Fonts by lazy {

    val map = mutableMapOf<String, FontResource>()
    putFonts(map)
    map
}

private val Arrays by lazy {

    val map = mutableMapOf<String, StringArrayResource>()
    map
}

private val Plurals by lazy {

    val map = mutableMapOf<String, PluralStringResource>()
    map
}

private val Strings by lazy {

    val map = mutableMapOf<String, StringResource>()
    putStrings(map)
    map
}

internal fun ResourceRoot.getDrawableMap(): Map<String, DrawableResource> =
  Drawables
internal fun ResourceRoot.getStringMap(): Map<String, StringResource> =
  Strings

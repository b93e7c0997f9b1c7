/*
 * Describes the search icon as a Compose DrawableResource that points at an XML file in the
 * generated resources. DrawableCache builds one shared instance, which the SearchIcon property and
 * registerIcons both return, while getSearchIcon builds a new instance on every call.
 */
package app.icons

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import icons.Drawables

private fun createSearchIcon(): DrawableResource {
    return DrawableResource(
        "drawable:ic_search",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/com.valvinex.core.featureflags.generated.resources/drawable/ic_search.xml",
                -1L,
                -1L
            )
        )
    )
}

val Drawables.DefaultPalette.SearchIcon: DrawableResource
    get() = DrawableCache.searchIcon

fun registerIcons(map: MutableMap<String, DrawableResource>) {
    map["ic_search"] = DrawableCache.searchIcon
}

/**
 * Unlike SearchIcon, this does not use the cache, so each call returns a separate object.
 */
fun getSearchIcon(): DrawableResource = createSearchIcon()

/**
 * Each entry is built on its first read and shared afterwards.
 */
private object DrawableCache {
    val searchIcon: DrawableResource by lazy { createSearchIcon() }
}

/*
 * Keeps lazily built resource maps. The drawable map is filled once by registerIcons. The other
 * maps start empty, and only otherResources can be reached from outside this file, through
 * allOtherResources.
 */
package app.icons

import org.jetbrains.compose.resources.DrawableResource
import icons.Drawables

// Resource maps are built lazily on first access
private val drawableResources: Map<String, DrawableResource> by lazy {
    // LinkedHashMap keeps icons in the order registerIcons adds them.
    val map = LinkedHashMap<String, DrawableResource>()
    registerIcons(map)
    map
}

private val otherResources: Map<String, Any> by lazy { LinkedHashMap<String, Any>() }

private val reservedResources: Map<String, Any> by lazy { LinkedHashMap<String, Any>() }

private val spareResources: Map<String, Any> by lazy { LinkedHashMap<String, Any>() }

private val extraResources: Map<String, Any> by lazy { LinkedHashMap<String, Any>() }

val Drawables.allOtherResources: Map<String, Any>
    get() = otherResources

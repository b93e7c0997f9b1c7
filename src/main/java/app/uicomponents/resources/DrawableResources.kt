/*
 * Names and defines the drawables of the UI component library for Compose resources. Each drawable
 * has a private init function that builds its DrawableResource, and ImageResources caches each one
 * lazily so the same instance serves both consumers: putDrawables, which fills the name-keyed map
 * built in ResourceMaps, and the public ImageGroup extension properties. Reading a property or
 * filling the map is what triggers construction; nothing is built when the object itself is first
 * touched.
 */
package app.uicomponents.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Keys are the bare names, without the "drawable:" prefix that the init functions use for the id.
 * Reading each ImageResources property here builds all ten drawables at once, and put replaces on
 * a duplicate key, so a repeated name would keep the later resource.
 */
internal fun putDrawables(map: MutableMap<String, DrawableResource>) {
    map.put("box", ImageResources.box)

    map.put("chevron", ImageResources.chevron)

    map.put("ic_arrow_left", ImageResources.ic_arrow_left)

    map.put("ic_avatar_placeholder_40", ImageResources.ic_avatar_placeholder_40)

    map.put("ic_plus_24", ImageResources.ic_plus_24)

    map.put("ic_profile_row", ImageResources.ic_profile_row)

    map.put("ic_profile_row_selected", ImageResources.ic_profile_row_selected)

    map.put("ic_spinner", ImageResources.ic_spinner)

    map.put("ic_star_34dp", ImageResources.ic_star_34dp)

    map.put("smiley", ImageResources.smiley)
}

/**
 * Six of the ten drawables get a public accessor; in this file box, ic_avatar_placeholder_40,
 * ic_plus_24 and ic_star_34dp are reached only through putDrawables.
 */
public val ResourceRoot.ImageGroup.`chevron`: DrawableResource
    get() = ImageResources.chevron

public val ResourceRoot.ImageGroup.`ic_arrow_left`: DrawableResource
    get() = ImageResources.ic_arrow_left

public val ResourceRoot.ImageGroup.`ic_profile_row`: DrawableResource
    get() = ImageResources.ic_profile_row

public val ResourceRoot.ImageGroup.`ic_profile_row_selected`: DrawableResource
    get() = ImageResources.ic_profile_row_selected

public val ResourceRoot.ImageGroup.`ic_spinner`: DrawableResource
    get() = ImageResources.ic_spinner

public val ResourceRoot.ImageGroup.`smiley`: DrawableResource
    get() = ImageResources.smiley

/**
 * One variant with an empty qualifier set, so it applies in every configuration. Unlike the string
 * entries, which give a byte offset and length into a shared file, both numbers are -1 here, so
 * the whole XML file is the resource.
 */
private fun init_box(): DrawableResource = DrawableResource(
      "drawable:box",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/box.xml", -1, -1),
    )
)

private fun init_chevron(): DrawableResource = DrawableResource(
      "drawable:chevron",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/chevron.xml", -1, -1),
    )
)

private fun init_ic_arrow_left(): DrawableResource = DrawableResource(
      "drawable:ic_arrow_left",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_arrow_left.xml", -1, -1),
    )
)

private fun init_ic_avatar_placeholder_40(): DrawableResource = DrawableResource(
      "drawable:ic_avatar_placeholder_40",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_avatar_placeholder_40.xml", -1, -1),
    )
)

private fun init_ic_plus_24(): DrawableResource = DrawableResource(
      "drawable:ic_plus_24",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_plus_24.xml", -1, -1),
    )
)

private fun init_ic_profile_row(): DrawableResource = DrawableResource(
      "drawable:ic_profile_row",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_profile_row.xml", -1, -1),
    )
)

private fun init_ic_profile_row_selected(): DrawableResource = DrawableResource(
      "drawable:ic_profile_row_selected",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_profile_row_selected.xml", -1, -1),
    )
)

private fun init_ic_spinner(): DrawableResource = DrawableResource(
      "drawable:ic_spinner",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_spinner.xml", -1, -1),
    )
)

private fun init_ic_star_34dp(): DrawableResource = DrawableResource(
      "drawable:ic_star_34dp",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/ic_star_34dp.xml", -1, -1),
    )
)

private fun init_smiley(): DrawableResource = DrawableResource(
      "drawable:smiley",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/drawable/smiley.xml", -1, -1),
    )
)

/**
 * Each entry is built on its first read (Kotlin form of ImageResources.java).
 */
internal object ImageResources {
    // by lazy uses Kotlin's default synchronized mode, so concurrent first reads still run each
    // init function once and every read returns the same instance.
    val box: DrawableResource by lazy { init_box() }
    val chevron: DrawableResource by lazy { init_chevron() }
    val ic_arrow_left: DrawableResource by lazy { init_ic_arrow_left() }
    val ic_avatar_placeholder_40: DrawableResource by lazy { init_ic_avatar_placeholder_40() }
    val ic_plus_24: DrawableResource by lazy { init_ic_plus_24() }
    val ic_profile_row: DrawableResource by lazy { init_ic_profile_row() }
    val ic_profile_row_selected: DrawableResource by lazy { init_ic_profile_row_selected() }
    val ic_spinner: DrawableResource by lazy { init_ic_spinner() }
    val ic_star_34dp: DrawableResource by lazy { init_ic_star_34dp() }
    val smiley: DrawableResource by lazy { init_smiley() }
}

/*
 * Defines the five fonts of the UI component library the same way as the drawables: a private init
 * function per font, a lazily cached instance in FontResources2, a name-keyed registration in
 * putFonts, and a public FontGroup accessor.
 */
package app.uicomponents.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every registered font also has a FontGroup accessor below, so the map and the accessors cover
 * the same five names.
 */
internal fun putFonts(map: MutableMap<String, FontResource>) {
    map.put("cera_condensed_black", FontResources2.cera_condensed_black)

    map.put("styrene_bold", FontResources2.styrene_bold)

    map.put("styrene_light", FontResources2.styrene_light)

    map.put("styrene_medium", FontResources2.styrene_medium)

    map.put("styrene_regular", FontResources2.styrene_regular)
}

public val ResourceRoot.FontGroup.`cera_condensed_black`: FontResource
    get() = FontResources2.cera_condensed_black

public val ResourceRoot.FontGroup.`styrene_bold`: FontResource
    get() = FontResources2.styrene_bold

public val ResourceRoot.FontGroup.`styrene_light`: FontResource
    get() = FontResources2.styrene_light

public val ResourceRoot.FontGroup.`styrene_medium`: FontResource
    get() = FontResources2.styrene_medium

public val ResourceRoot.FontGroup.`styrene_regular`: FontResource
    get() = FontResources2.styrene_regular

/**
 * Each font is a single .ttf item with no qualifiers and -1 for offset and size, so the whole file
 * is read rather than a slice.
 */
private fun init_cera_condensed_black(): FontResource = FontResource(
      "font:cera_condensed_black",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/font/cera_condensed_black.ttf", -1, -1),
    )
)

private fun init_styrene_bold(): FontResource = FontResource(
      "font:styrene_bold",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/font/styrene_bold.ttf", -1, -1),
    )
)

private fun init_styrene_light(): FontResource = FontResource(
      "font:styrene_light",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/font/styrene_light.ttf", -1, -1),
    )
)

private fun init_styrene_medium(): FontResource = FontResource(
      "font:styrene_medium",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/font/styrene_medium.ttf", -1, -1),
    )
)

private fun init_styrene_regular(): FontResource = FontResource(
      "font:styrene_regular",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/font/styrene_regular.ttf", -1, -1),
    )
)

/**
 * Each entry is built on its first read (Kotlin form of FontResources2.java).
 */
internal object FontResources2 {
    // Whichever comes first, putFonts or a FontGroup accessor, runs the init function; the other
    // then gets the same cached instance.
    val cera_condensed_black: FontResource by lazy { init_cera_condensed_black() }
    val styrene_bold: FontResource by lazy { init_styrene_bold() }
    val styrene_light: FontResource by lazy { init_styrene_light() }
    val styrene_medium: FontResource by lazy { init_styrene_medium() }
    val styrene_regular: FontResource by lazy { init_styrene_regular() }
}

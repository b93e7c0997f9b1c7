/*
 * Registers the thirteen strings of the UI component library for Compose resources. Unlike
 * drawables and fonts, all strings share one strings.commonMain.cvr file, and each StringResource
 * points at its own byte range in it through the offset and size of its ResourceItem. As
 * elsewhere, StringResources caches each resource lazily, putStrings fills the name-keyed map that
 * getStringMap returns, and the StringGroup properties give typed access to part of the set.
 */
package app.uicomponents.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Keys are the bare names, without the "string:" prefix of the ids; reading the properties here
 * builds all thirteen StringResource objects when the map is first requested.
 */
internal fun putStrings(map: MutableMap<String, StringResource>) {
    map.put("close_confirmation_close", StringResources.close_confirmation_close)

    map.put("close_confirmation_dont_close", StringResources.close_confirmation_dont_close)

    map.put("close_confirmation_title", StringResources.close_confirmation_title)

    map.put("continue_button", StringResources.continue_button)

    map.put("error_subtitle", StringResources.error_subtitle)

    map.put("error_title", StringResources.error_title)

    map.put("interpunct_text", StringResources.interpunct_text)

    map.put("save", StringResources.save)

    map.put("select_any_date_button", StringResources.select_any_date_button)

    map.put("select_date_button_continue", StringResources.select_date_button_continue)

    map.put("select_date_label", StringResources.select_date_label)

    map.put("something_went_wrong", StringResources.something_went_wrong)

    map.put("try_again", StringResources.try_again)
}

/**
 * Seven of the thirteen strings get a public accessor; in this file the three close_confirmation
 * entries, select_any_date_button, select_date_button_continue and something_went_wrong are
 * reached only through putStrings.
 */
public val ResourceRoot.StringGroup.`continue_button`: StringResource
  get() = StringResources.continue_button

public val ResourceRoot.StringGroup.`error_subtitle`: StringResource
  get() = StringResources.error_subtitle

public val ResourceRoot.StringGroup.`error_title`: StringResource
  get() = StringResources.error_title

public val ResourceRoot.StringGroup.`interpunct_text`: StringResource
  get() = StringResources.interpunct_text

public val ResourceRoot.StringGroup.`save`: StringResource
  get() = StringResources.save

public val ResourceRoot.StringGroup.`select_date_label`: StringResource
  get() = StringResources.select_date_label

public val ResourceRoot.StringGroup.`try_again`: StringResource
  get() = StringResources.try_again

/**
 * The two numbers are the byte offset and length of this entry in the shared file, so it covers
 * bytes 10 through 69. Offsets rise in the order the entries appear here and each entry starts one
 * byte after the previous one ends, e.g. 10 + 60 + 1 = 71 for the next one, so a change to any
 * string's length shifts the offset of every later entry.
 */
private fun init_close_confirmation_close(): StringResource = StringResource(
    "string:close_confirmation_close", "close_confirmation_close",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 10, 60),
    )
)

/**
 * Every init function repeats the name in both the id, with the "string:" prefix, and the key, so
 * renaming a string means changing both along with its map key and accessor.
 */
private fun init_close_confirmation_dont_close(): StringResource = StringResource(
    "string:close_confirmation_dont_close", "close_confirmation_dont_close",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 71, 69),
    )
)

private fun init_close_confirmation_title(): StringResource = StringResource(
    "string:close_confirmation_title", "close_confirmation_title",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 141, 84),
    )
)

private fun init_continue_button(): StringResource = StringResource(
    "string:continue_button", "continue_button",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 226, 51),
    )
)

private fun init_error_subtitle(): StringResource = StringResource(
    "string:error_subtitle", "error_subtitle",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 278, 130),
    )
)

private fun init_error_title(): StringResource = StringResource(
    "string:error_title", "error_title",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 409, 67),
    )
)

private fun init_interpunct_text(): StringResource = StringResource(
    "string:interpunct_text", "interpunct_text",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 477, 27),
    )
)

private fun init_save(): StringResource = StringResource(
    "string:save", "save",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 505, 36),
    )
)

private fun init_select_any_date_button(): StringResource = StringResource(
    "string:select_any_date_button", "select_any_date_button",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 542, 74),
    )
)

private fun init_select_date_button_continue(): StringResource = StringResource(
    "string:select_date_button_continue", "select_date_button_continue",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 617, 63),
    )
)

/**
 * The longest entry, 293 bytes from 681 to 973; something_went_wrong then starts at 975 = 681 +
 * 293 + 1.
 */
private fun init_select_date_label(): StringResource = StringResource(
    "string:select_date_label", "select_date_label",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 681, 293),
    )
)

private fun init_something_went_wrong(): StringResource = StringResource(
    "string:something_went_wrong", "something_went_wrong",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 975, 140),
    )
)

/**
 * The last entry spans bytes 1116 through 1180, so the ranges used here reach byte 1180 of the
 * shared file.
 */
private fun init_try_again(): StringResource = StringResource(
    "string:try_again", "try_again",
    setOf(
      ResourceItem(setOf(), "composeResources/com.valvinex.core.uicomponents.generated.resources/values/strings.commonMain.cvr", 1116, 65),
    )
)

/**
 * Each entry is built on its first read (Kotlin form of StringResources.java).
 */
internal object StringResources {
    // Each property builds its StringResource only on first read, under Kotlin's default
    // synchronized lazy, so putStrings and the StringGroup accessors share one instance per
    // string.
    val close_confirmation_close: StringResource by lazy { init_close_confirmation_close() }
    val close_confirmation_dont_close: StringResource by lazy { init_close_confirmation_dont_close() }
    val close_confirmation_title: StringResource by lazy { init_close_confirmation_title() }
    val continue_button: StringResource by lazy { init_continue_button() }
    val error_subtitle: StringResource by lazy { init_error_subtitle() }
    val error_title: StringResource by lazy { init_error_title() }
    val interpunct_text: StringResource by lazy { init_interpunct_text() }
    val save: StringResource by lazy { init_save() }
    val select_any_date_button: StringResource by lazy { init_select_any_date_button() }
    val select_date_button_continue: StringResource by lazy { init_select_date_button_continue() }
    val select_date_label: StringResource by lazy { init_select_date_label() }
    val something_went_wrong: StringResource by lazy { init_something_went_wrong() }
    val try_again: StringResource by lazy { init_try_again() }
}

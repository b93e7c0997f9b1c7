/*
 * Defines the products feature's five string resources and registers each one under its key in a
 * map supplied by the caller. Each resource comes from a private builder that points at a byte
 * range inside one compiled strings file. The public accessor functions delegate to those
 * builders, and registerStrings calls the accessors to fill the map.
 */
package resources.strings

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** The products feature's string resources (see asStringMap). */
object StringResources

/**
 * Keys match the second StringResource argument of each resource. Writing an existing key replaces
 * its value, so calling this twice on one map still leaves five entries.
 */
fun registerStrings(map: MutableMap<String, StringResource>) {
    map["certificate_activation_success_button"] = certificateActivationSuccessButtonResource()
    map["certificate_code_entry_error"] = certificateCodeEntryErrorResource()
    map["products_store_empty_subtitle"] = productsStoreEmptySubtitleResource()
    map["products_store_empty_title"] = productsStoreEmptyTitleResource()
    map["products_store_title"] = productsStoreTitleResource()
}

/**
 * Each ResourceItem has an empty qualifier set, one .cvr path, then a byte offset and length. This
 * entry starts at 10 and spans 61 bytes, ending at 70, just before the next entry at 72.
 */
private fun buildCertificateActivationSuccessButton(): StringResource = StringResource(
    "string:certificate_activation_success_button",
    "certificate_activation_success_button",
    setOf(ResourceItem(emptySet(), "composeResources/com.valvinex.features.products.generated.resources/values/strings.commonMain.cvr", 10L, 61L))
)

/**
 * The range is 72 + 108, so it ends at 179, and the next entry starts at 181.
 */
private fun buildCertificateCodeEntryError(): StringResource = StringResource(
    "string:certificate_code_entry_error",
    "certificate_code_entry_error",
    setOf(ResourceItem(emptySet(), "composeResources/com.valvinex.features.products.generated.resources/values/strings.commonMain.cvr", 72L, 108L))
)

/**
 * The range is 181 + 257, ending at 437, before the next offset of 439.
 */
private fun buildProductsStoreEmptySubtitle(): StringResource = StringResource(
    "string:products_store_empty_subtitle",
    "products_store_empty_subtitle",
    setOf(ResourceItem(emptySet(), "composeResources/com.valvinex.features.products.generated.resources/values/strings.commonMain.cvr", 181L, 257L))
)

/**
 * The range is 439 + 86, ending at 524, before the next offset of 526.
 */
private fun buildProductsStoreEmptyTitle(): StringResource = StringResource(
    "string:products_store_empty_title",
    "products_store_empty_title",
    setOf(ResourceItem(emptySet(), "composeResources/com.valvinex.features.products.generated.resources/values/strings.commonMain.cvr", 439L, 86L))
)

/**
 * The last range, 526 + 48, ends at 573.
 */
private fun buildProductsStoreTitle(): StringResource = StringResource(
    "string:products_store_title",
    "products_store_title",
    setOf(ResourceItem(emptySet(), "composeResources/com.valvinex.features.products.generated.resources/values/strings.commonMain.cvr", 526L, 48L))
)

/**
 * Every call builds a new StringResource; nothing here caches it.
 */
fun certificateActivationSuccessButtonResource(): StringResource = buildCertificateActivationSuccessButton()

fun certificateCodeEntryErrorResource(): StringResource = buildCertificateCodeEntryError()

fun productsStoreEmptySubtitleResource(): StringResource = buildProductsStoreEmptySubtitle()

fun productsStoreEmptyTitleResource(): StringResource = buildProductsStoreEmptyTitle()

fun productsStoreTitleResource(): StringResource = buildProductsStoreTitle()

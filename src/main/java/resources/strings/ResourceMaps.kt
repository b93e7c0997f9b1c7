/*
 * Declares lazily created, file-private maps. Of these, only stringMap is filled: registerStrings
 * runs on its first access, and asStringMap hands it out.
 */
package resources.strings

import org.jetbrains.compose.resources.StringResource

private val cacheA: MutableMap<Any?, Any?> by lazy(fun (): MutableMap<Any?, Any?> {
    return LinkedHashMap<Any?, Any?>()
})

/**
 * Built on first read. registerStrings fills a LinkedHashMap, so iteration follows the order of
 * registration.
 */
private val stringMap: MutableMap<String, StringResource> by lazy(fun (): MutableMap<String, StringResource> {
    val result = LinkedHashMap<String, StringResource>()
    registerStrings(result)
    return result
})

private val cacheC: MutableMap<Any?, Any?> by lazy(fun (): MutableMap<Any?, Any?> {
    return LinkedHashMap<Any?, Any?>()
})

private val cacheD: MutableMap<Any?, Any?> by lazy(fun (): MutableMap<Any?, Any?> {
    return LinkedHashMap<Any?, Any?>()
})

private val cacheE: MutableMap<Any?, Any?> by lazy(fun (): MutableMap<Any?, Any?> {
    return LinkedHashMap<Any?, Any?>()
})

fun StringResources.asStringMap(): Map<String, StringResource> {
        // The receiver is unused, so every caller gets this same shared map.
        return stringMap
    }

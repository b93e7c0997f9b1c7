/*
 * Keeps five lazily created maps from resource name to StringResource, of which only the
 * visit-summary map is exposed, through getVisitSummaryMap. Its first read runs
 * createVisitSummaryCache, which asks putVisitSummaryStrings to fill a new LinkedHashMap; later
 * reads return that same map.
 */
package app.resources

import org.jetbrains.compose.resources.StringResource

// Lookup tables built on first use; only the string table gets filled.
private val firstCache: Lazy<MutableMap<String, StringResource>> = lazy { createFirstCache() }
/**
 * The lazy delegate's default synchronized mode runs the builder once even if several threads read
 * it first at the same time.
 */
private val visitSummaryCache: Lazy<MutableMap<String, StringResource>> = lazy { createVisitSummaryCache() }
private val secondCache: Lazy<MutableMap<String, StringResource>> = lazy { createSecondCache() }
private val thirdCache: Lazy<MutableMap<String, StringResource>> = lazy { createThirdCache() }
private val fourthCache: Lazy<MutableMap<String, StringResource>> = lazy { createFourthCache() }

private fun createVisitSummaryCache(): MutableMap<String, StringResource> {
    val map = LinkedHashMap<String, StringResource>()
    putVisitSummaryStrings(map)
    return map
}

private fun createFirstCache(): MutableMap<String, StringResource> = LinkedHashMap()

private fun createSecondCache(): MutableMap<String, StringResource> = LinkedHashMap()

private fun createThirdCache(): MutableMap<String, StringResource> = LinkedHashMap()

private fun createFourthCache(): MutableMap<String, StringResource> = LinkedHashMap()

public fun DefaultSpecialtyMap.getVisitSummaryMap(): Map<String, StringResource> = visitSummaryCache.value

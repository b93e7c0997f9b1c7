/*
 * Wraps a LinkedHashMap in access order, so reads reorder entries.
 */
package util.lru

class LruMap(
    capacity: Int = 16,
    loadFactor: Float = 0.75F
) {

    /**
     * The copy uses the default capacity and load factor, and because it puts entries in the
     * original's iteration order, it keeps the same least-to-most-recent order.
     */
    constructor(original: LruMap) : this() {
        original.entries().forEach {
            put(it.key, it.value)
        }
    }

    // access order: iteration runs from least to most recently used
    private val map = LinkedHashMap<Any, Any>(
        capacity, loadFactor, true
    )

    /**
     * A successful lookup moves the key to the most recently used end.
     */
    operator fun get(key: Any): Any? {
        return map[key]
    }

    fun entries() = map.entries

    fun isEmpty() = map.isEmpty()

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun remove(key: Any): Any? {
        return map.remove(key)
    }
}

/*
 * Keeps a set's insertion order by storing a doubly linked chain inside a persistent hash map,
 * where each element maps to a node holding its previous and next neighbours. first and last mark
 * the chain's ends, and the empty set uses EndOfChain for both. add and remove leave the receiver
 * unchanged and return a new set built on the map that put or remove hands back. Iteration starts
 * at first and follows the next links through the map.
 */
package persistent

import kotlin.collections.AbstractSet
import immutable.PersistentSet
import immutablemap.PersistentHashMap
import internal.EndOfChain

class PersistentOrderedSet(
    private val first: Any?,
    private val last: Any?,
    // each element maps to the links to its previous and next element
    private val map: PersistentHashMap<Any?, PersistentSetNode>
) : AbstractSet<Any>(), PersistentSet<Any> {
    companion object {
        /**
         * A single shared empty instance is kept, and empty() casts it to any element type, which
         * works because it holds no elements.
         */
        private val empty = PersistentOrderedSet(EndOfChain, EndOfChain, PersistentHashMap.emptyOf<Any?, PersistentSetNode>())


        fun <T> empty(): PersistentSet<T> {
            @Suppress("UNCHECKED_CAST")
            return empty as PersistentSet<T>
        }
    }

    override val size: Int
        get() = map.size

    override fun contains(element: Any): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<Any> {
        return PersistentSetIterator(first, map)
    }


    override fun add(element: Any): PersistentSet<Any> {
        // Re-adding an element that is already present returns this unchanged, so the element
        // keeps its original position rather than moving to the end.
        if (element in map)
            return this

        if (isEmpty()) {
            val newMap = map.put(element, PersistentSetNode())
            return PersistentOrderedSet(element, element, newMap)
        } else {
            // The old tail's node is relinked to point at element, and the new node points back at
            // last. For example, adding c to [a, b] sets b.next = c and c.previous = b, which
            // gives first a and last c.
            val node = map[last]!!
            val newMap = map.put(last, node.withNext(element)).put(element, PersistentSetNode(last))
            return PersistentOrderedSet(first, element, newMap)
        }
    }

    override fun remove(element: Any): PersistentSet<Any> {
        // Removing an absent element returns this unchanged.
        val node = map[element] ?: return this

        var newMap: PersistentHashMap<Any?, PersistentSetNode> = map.remove(element)

        // The neighbours are looked up in newMap after element is gone and are spliced together,
        // so the previous node's next and the next node's previous skip the removed element.
        if (node.hasPrevious()) {
            val previous = newMap[node.previous]!!
            newMap = newMap.put(node.previous, previous.withNext(node.next))
        }

        if (node.hasNext()) {
            val next = newMap[node.next]!!
            newMap = newMap.put(node.next, next.withPrevious(node.previous))
        }

        // A removed head hands first to its next, and a removed tail hands last to its previous.
        // For example, removing a from [a, b, c] gives first b.
        val newFirst = if (!node.hasPrevious()) node.next else first
        val newLast = if (!node.hasNext()) node.previous else last

        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

}

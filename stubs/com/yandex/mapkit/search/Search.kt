/*
 * Stand-in for Yandex MapKit's search (MapKit is served by no registry): the search manager the
 * map controller creates and the listener it registers; nothing searches here, so no response
 * ever arrives.
 */
package com.yandex.mapkit.search

enum class SearchManagerType { COMBINED, ONLINE, OFFLINE }

class SearchManager internal constructor(val type: SearchManagerType)

class SearchFactory private constructor() {
    fun createSearchManager(type: SearchManagerType) = SearchManager(type)

    companion object {
        private val instance = SearchFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}

class GeoObject(val name: String?)

class GeoObjectCollection(val children: List<Item>) {
    class Item(val obj: GeoObject?)
}

class Response(val collection: GeoObjectCollection)

class Session {
    interface SearchListener {
        fun onSearchResponse(response: Response)
        fun onSearchError(error: com.yandex.runtime.Error)
    }
}

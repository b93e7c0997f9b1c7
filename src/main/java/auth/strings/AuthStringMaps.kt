package auth.strings

import org.jetbrains.compose.resources.StringResource

// Карта строковых ресурсов по ключу, создаётся лениво при первом обращении
private val stringsMap by lazy {
    // Filled once on first read, after which every caller shares this map.
    val map = mutableMapOf<String, StringResource>()
    populateStringMap(map)
    map
}

fun getStrings(): Map<String, StringResource> = stringsMap

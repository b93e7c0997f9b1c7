/*
 * Small helpers for string lists and maps.
 */
package com.valvinex.utils.extensions

fun List<String>.anyContains(pattern: String) = any { it.contains(pattern) }

/**
 * When values repeat, the later entry's key wins.
 */
fun <K, V> Map<K, V>.invertMap() = entries.associateTo(linkedMapOf()) { it.value to it.key }

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Flows that view models hand to screens. On Android they are the flows themselves, so a
 * MutableStateFlow handed out this way can still take values back from a two-way binding.
 */
typealias CommonFlow<T> = Flow<T>

typealias CommonStateFlow<T> = StateFlow<T>

fun <T> Flow<T>.asCommonFlow(): CommonFlow<T> = this

fun <T> StateFlow<T>.asCommonStateFlow(): CommonStateFlow<T> = this

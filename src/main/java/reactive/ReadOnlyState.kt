package reactive

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A state that observers read and collect but cannot set. */
typealias ReadOnlyState<T> = StateFlow<T>

fun <T> MutableStateFlow<T>.asReadOnlyState(): ReadOnlyState<T> = asStateFlow()

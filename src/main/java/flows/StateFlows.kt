package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The read-only view of [flow] that a screen collects. */
fun <T> wrapStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

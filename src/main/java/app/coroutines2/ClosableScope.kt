package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ClosableScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    /**
     * Shares the given scope's context, so close cancels that scope's job as well.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    /**
     * Cancels the job of this scope's context, if there is one.
     */
    override fun close() {
        // Does nothing if the context holds no Job.
        coroutineContext.cancel()
    }
}

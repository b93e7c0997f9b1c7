package app.util.timeout

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

private val executor = Executors.newCachedThreadPool()

/** Runs [block] on a pooled thread and waits at most [duration] milliseconds for its result. */
fun runWithTimeout(
    duration: Long,
    block: () -> Any?
): Result<Any?> {

    val latch = CountDownLatch(1)

    var result: Any? = null

    var error: Throwable? = null

    // If block throws, the throwable is kept and countDown still runs, so the wait ends at once.
    fun runBlockAndSignal() {
        try {
            result = block()
        } catch (throwable: Throwable) {
            error = throwable
        } finally {
            latch.countDown()
        }
    }

    val future: Future<*> =
        try {
            executor.submit(Runnable { runBlockAndSignal() })
        } catch (exception: RejectedExecutionException) {
            return Result.failure(exception)
        }

    val awaited: Boolean = latch.await(duration, TimeUnit.MILLISECONDS)

    return if (awaited) {
        // countDown follows the write, so result and error are visible once await returns true.
        error?.let { Result.failure<Any?>(it) } ?: Result.success(result)
    } else {
        // Interrupts the worker; block runs on unless it responds to interruption.
        future.cancel(true)
        Result.failure(TimeoutException())
    }
}

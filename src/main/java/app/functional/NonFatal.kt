package app.functional

import arrow.continuations.generic.ControlThrowable
import java.util.concurrent.CancellationException

/**
 * Other Errors such as AssertionError count as non-fatal; OutOfMemoryError and StackOverflowError
 * are fatal as VirtualMachineError subclasses.
 */
internal object NonFatal {
    /**
     * Returns false for fatal throwables: VirtualMachineError, ThreadDeath,
     * InterruptedException, LinkageError, ControlThrowable and CancellationException.
     */
    @JvmStatic
    fun isNonFatal(t: Throwable): Boolean = when (t) {
        is VirtualMachineError,
        is ThreadDeath,
        is InterruptedException,
        is LinkageError,
        is ControlThrowable,
        is CancellationException -> false
        else -> true
    }
}

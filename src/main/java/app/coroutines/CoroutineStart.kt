package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.f_2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.A_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.v0_2

/**
 * Calls the specified suspending block with a given suspend receiver as its receiver, in an undispatched manner,
 * and resumes [completion] with the outcome unless the block suspends.
 */
internal fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    val actualCompletion = f_2.a(completion)
    val value = try {
        val context = completion.context
        // The value saved here is handed back in finally, so it runs whether the block returns,
        // suspends or throws.
        val oldValue = ThreadContextKt.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            ThreadContextKt.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown synchronously by the block is delivered through the completion, not
        // to the caller; return skips the success path.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // On suspension the block resumes the completion itself later, so nothing is resumed here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Calls the specified suspending block with a given suspend receiver as its receiver,
 * in an undispatched manner, and returns the result.
 *
 * The outcome completes the specified [coroutine]; an exceptional completion is rethrown.
 * Returns [COROUTINE_SUSPENDED] if the block suspended or the [coroutine] is not completed yet.
 */
internal fun <T, R> startUndispatchedOrReturn(coroutine: A_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    return try {
        // undispatched start
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // wrap thrown exception
        kotlinx.coroutines.A_2(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED)
            // A suspended block leaves the coroutine to be completed later, so the marker is
            // passed up unchanged.
            COROUTINE_SUSPENDED
        else coroutine.y0(result).let {
            if (it === v0_2.b)
                COROUTINE_SUSPENDED
            else
                if (it is kotlinx.coroutines.A_2)
                    throw it.a
                else
                    v0_2.h(it)
        }
    }
}

/**
 * Calls the specified suspending block with a given suspend receiver as its receiver,
 * in an undispatched manner, and returns the result, ignoring timeout in the block.
 *
 * A [TimeoutCancellationException] raised by the specified [coroutine] itself is not rethrown;
 * the block's own result is returned instead, or its own exception is thrown.
 * Returns [COROUTINE_SUSPENDED] if the block suspended or the [coroutine] is not completed yet.
 */
internal fun <T, R> startUndispatchedOrReturnIgnoreTimeout(
    coroutine: A_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    return try {
        // undispatched start
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // wrap thrown exception
        kotlinx.coroutines.A_2(e)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED)
            COROUTINE_SUSPENDED
        else coroutine.y0(result).let {
            if (it === v0_2.b)
                COROUTINE_SUSPENDED
            else
                if (it is kotlinx.coroutines.A_2) {
                    val cause = it.a
                    // Only a timeout raised for this very coroutine is ignored; a timeout from any
                    // other coroutine, or any other failure, is rethrown as cause.
                    if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                        // The block's own outcome wins here: its wrapped exception is thrown,
                        // otherwise its raw result is returned.
                        return if (result is kotlinx.coroutines.A_2) throw result.a
                        else result
                    }
                    throw cause
                }
                else
                    v0_2.h(it)
        }
    }
}

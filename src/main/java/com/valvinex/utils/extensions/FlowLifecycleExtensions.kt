package com.valvinex.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valvinex.base.extensions.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * @param dispatcher можно изменить на конкретный при необходимости
 * @param cancelBlock срабатывает только в случае отмены корутины
 * @param block эта лямбда повторяется каждый раз, когда жизненный цикл находится в состоянии [Lifecycle.State.CREATED]
 */
fun <T> Flow<T>.collectLatestOnCreated(
    viewLifecycleOwner: LifecycleOwner,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    cancelBlock: (() -> Unit)? = null,
    block: suspend (T) -> Unit
) {
    // The block runs each time the owner reaches CREATED, and cancelBlock is called only when that
    // run is cancelled.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        try {
            // flowOn moves only the upstream to the dispatcher, so block still runs in the
            // collecting coroutine. collectLatest cancels an unfinished block when a newer value
            // arrives.
            this@collectLatestOnCreated.flowOn(dispatcher).collectLatest(block)
        } finally {
            // isActive is false here only after cancellation, so a flow that simply completes
            // never calls cancelBlock.
            if (!isActive) {
                cancelBlock?.invoke()
            }
        }
    }
}

fun <T> Flow<T>.collectRepeatOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    cancelBlock: (() -> Unit)?,
    block: suspend (T) -> Unit
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        try {
            // Unlike collectLatestOnCreated, each value is handled to the end before the next, and
            // upstream stays on the collector's dispatcher.
            this@collectRepeatOnLifecycle.collect(block)
        } finally {
            if (!isActive) {
                cancelBlock?.invoke()
            }
        }
    }
}

/**
 * Если требуется реагировать на события потока всё время, пока экран активен,
 * используйте [collectWhenResumed]. После скрытия экрана получение данных из этого потока будет приостановлено до тех
 * пор, пока экран не будет показан ещё раз.
 */
fun <T> Flow<T>.collectWhenResumed(lifecycleOwner: LifecycleOwner, block: suspend (T) -> Unit) =
    collectRepeatOnLifecycle(lifecycleOwner, Lifecycle.State.RESUMED, cancelBlock = null, block = block)

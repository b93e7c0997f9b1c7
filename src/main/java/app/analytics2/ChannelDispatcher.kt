package app.analytics2

import com.amplitude.eventbridge.EventChannel
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue

/**
 * Dispatches [Event]s to the single [EventReceiver] registered for a given
 * [EventChannel].
 *
 * Ordering and registration guarantees:
 * - Events dispatched before any receiver is registered are queued (up to a
 *   bounded capacity).
 * - Once a receiver is registered, the queued events are replayed to it in
 *   FIFO order on the registering thread.
 * - Subsequent events are forwarded directly to the registered receiver.
 * - Only a single receiver may be registered per channel; re-registration
 *   calls are ignored.
 * - When the queue is full, the newly arriving event is dropped
 *   (drop-newest policy).
 *
 * Thread-safe.
 */
class ChannelDispatcher(private val channel: EventChannel) {

    private val lock = Any()
    private var receiver: EventReceiver? = null
    private val queue = ArrayBlockingQueue<Event>(QUEUE_CAPACITY)

    fun dispatch(event: Event) {
        val current: EventReceiver?
        synchronized(lock) {
            if (receiver == null) {
                // No receiver yet; queue the event for later delivery.
                queue.offer(event)
            }
            current = receiver
        }
        current?.onEvent(channel, event)
    }

    fun setReceiver(newReceiver: EventReceiver?) {
        val replay: List<Event>
        synchronized(lock) {
            if (receiver != null) return
            receiver = newReceiver
            val drained = ArrayList<Event>()
            queue.drainTo(drained)
            replay = drained
        }
        for (event in replay) {
            newReceiver?.onEvent(channel, event)
        }
    }

    companion object {
        private const val QUEUE_CAPACITY = 512
    }
}

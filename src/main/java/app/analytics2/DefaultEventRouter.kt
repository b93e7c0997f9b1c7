package app.analytics2

import com.amplitude.eventbridge.EventChannel

/**
 * Default [EventRouter] that keeps an independent [ChannelDispatcher] per
 * [EventChannel] and routes [dispatch] calls and [setReceiver] calls to the
 * dispatcher for the given channel.
 *
 * Each dispatcher owns its own receiver slot, queue, and lock.
 */
class DefaultEventRouter : EventRouter {

    private val lock = Any()
    private val dispatchers = mutableMapOf<EventChannel, ChannelDispatcher>()

    override fun dispatch(channel: EventChannel, event: Event) {
        val dispatcher = synchronized(lock) {
            dispatchers.getOrPut(channel) { ChannelDispatcher(channel) }
        }
        dispatcher.dispatch(event)
    }

    override fun setReceiver(channel: EventChannel, receiver: EventReceiver) {
        val dispatcher = synchronized(lock) {
            dispatchers.getOrPut(channel) { ChannelDispatcher(channel) }
        }
        dispatcher.setReceiver(receiver)
    }
}

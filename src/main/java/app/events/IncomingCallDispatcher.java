/*
 * Queues events and delivers incoming-call events, on the constructor's executor, to one
 * IncomingCallListener, passing the Call, its video flag and its headers. post and setListener
 * each schedule a drain of the whole queue.
 */
package app.events;

import app.session.IncomingCallListener;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.N_2;

public class IncomingCallDispatcher
{
    private Executor executor;
    private ConcurrentLinkedQueue events;
    private IncomingCallListener listener;

    public IncomingCallDispatcher()
    {
        this.events = new ConcurrentLinkedQueue();
        executor = N_2.a();
    }

    private void dispatch()
    {
        while (!events.isEmpty())
        {
            IncomingCallListener listener = this.listener;
            // The event is polled even when no listener is set, so such events are lost rather
            // than kept for a later listener.
            CallEvent event = (CallEvent) events.poll();
            if (listener == null)
            {
                continue;
            }

            // Only IncomingCallEvent has a callback; any other event type is polled and dropped
            // silently.
            if (event instanceof IncomingCallEvent)
            {
                IncomingCallEvent callEvent = ((IncomingCallEvent) event);
                M_2.d("Invoke onIncomingCall");
                listener.onIncomingCall(callEvent.getEndpoint(), callEvent.isVideo(), callEvent.getHeaders());
            }
        }
    }

    private void scheduleDispatch()
    {
        executor.execute(() -> dispatch());
    }

    public void post(CallEvent event)
    {
        events.add(event);
        scheduleDispatch();
    }

    public void setListener(IncomingCallListener listener)
    {
        this.listener = listener;
        scheduleDispatch();
    }
}

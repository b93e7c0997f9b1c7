/*
 * Queues connection lifecycle events and delivers them, on the constructor's executor, to a
 * strongly held ConnectionCallbacks listener. Each event type maps to one callback. Every post and
 * setListener schedules a drain of the whole queue, so events posted while no listener is set are
 * removed and lost rather than held.
 */
package app.events;

import app.session.ConnectionCallbacks;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.N_2;

/**
 * A class that accumulates CallEvents and dispatches them to a delegate object
 */

public class ConnectionEventDispatcher
{
    private Executor executor;
    private ConnectionCallbacks listener;
    private ConcurrentLinkedQueue events;

    public ConnectionEventDispatcher()
    {
        events = new ConcurrentLinkedQueue();
        executor = N_2.a();
    }

    private void dispatch()
    {
        while (!events.isEmpty())
        {
            // The event is polled before the listener check, so with no listener it is discarded;
            // CallEventDispatcher keeps such events instead.
            CallEvent event = (CallEvent) events.poll();
            ConnectionCallbacks listener = this.listener;
            if (listener == null){
                continue;
            }

            // Independent ifs: an event matching several types triggers several callbacks, and
            // unmatched types are dropped.
            if (event instanceof NoDetailEventAlt)
            {
                M_2.d("Invoke onConnectionEstablished");
                listener.onConnectionEstablished();
            }

            if(event instanceof NamedEvent)
            {
                M_2.d("Invoke onConnectionFailed");
                listener.onConnectionFailed(((NamedEvent) event).getName());
            }

            if (event instanceof NoDetailEvent)
            {
                M_2.d("Invoke onConnectionClosed");
                listener.onConnectionClosed();
            }

            if (event instanceof ReconnectingEvent)
            {
                M_2.d("Invoke onReconnecting");
                listener.onReconnecting();
            }

            if (event instanceof ReconnectedEvent)
            {
                M_2.d("Invoke onReconnected");
                listener.onReconnected();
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

    public void setListener(ConnectionCallbacks listener)
    {
        this.listener = listener;
        scheduleDispatch();
    }
}

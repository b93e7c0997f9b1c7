/*
 * Queues call events and replays them in posting order to an endpoint listener, which is held only
 * through a weak reference. The replay runs on the executor obtained in the constructor. post and
 * setListener each schedule a dispatch run, but only while a live listener exists, so events
 * posted earlier wait in the queue. Each dispatch run drains the queue and matches every event by
 * type to one listener callback.
 */
package app.events;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import call.EndpointListener;

import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.N_2;

public class CallEventDispatcher
{
    private final Executor executor;
    /**
     * Null until setListener is first called. Because the reference is weak, the listener can be
     * collected, which pauses delivery without clearing the queue.
     */
    private WeakReference<EndpointListener> listener;
    /**
     * Unbounded thread-safe FIFO shared by post and dispatch runs; it holds events until a live
     * listener takes them.
     */
    private final ConcurrentLinkedQueue events;

    public CallEventDispatcher()
    {
        events = new ConcurrentLinkedQueue();
        executor = N_2.a();
    }

    private void dispatch()
    {
        // The listener is read again for every event, so a listener that is replaced or collected
        // mid-run takes effect on the next event.
        while (!events.isEmpty())
        {
            EndpointListener listener = this.listener.get();
            // Returning before poll keeps the pending events in the queue; the next setListener
            // with a live listener schedules a run that delivers them.
            if (listener == null)
            {
                return;
            }

            // The type checks below are independent ifs rather than else-ifs. An event that is an
            // instance of several listed types fires each matching callback, and an event of an
            // unlisted type is removed and dropped.
            CallEvent event = (CallEvent) events.poll();
            if (event instanceof RemoteVideoStreamAddedEvent)
            {
                M_2.d("Invoke onRemoteVideoStreamAdded");
                RemoteVideoStreamAddedEvent streamAddedEvent = (RemoteVideoStreamAddedEvent) event;
                listener.onVideoStreamAdded(streamAddedEvent.getEndpoint(), streamAddedEvent.getStream());
            }

            if (event instanceof RemoteVideoStreamRemovedEvent)
            {
                M_2.d("Invoke onRemoteVideoStreamRemoved");
                RemoteVideoStreamRemovedEvent streamRemovedEvent = (RemoteVideoStreamRemovedEvent) event;
                listener.onVideoStreamRemoved(streamRemovedEvent.getEndpoint(), streamRemovedEvent.getStream());
            }

            if (event instanceof PeerEvent)
            {
                M_2.d("Invoke onEndpointInfoUpdated");
                listener.onEndpointUpdated(((PeerEvent) event).getEndpoint());
            }

            if (event instanceof RemoteEvent)
            {
                M_2.d("Invoke onEndpointRemoved");
                listener.onEndpointRemoved(((RemoteEvent) event).getEndpoint());
            }

            if (event instanceof VoiceActivityStartedEvent)
            {
                M_2.d("Invoke onVoiceActivityStarted");
                listener.onVoiceActivityStarted(((VoiceActivityStartedEvent) event).getEndpoint());
            }

            if (event instanceof VoiceActivityStoppedEvent)
            {
                M_2.d("Invoke onVoiceActivityStopped");
                listener.onVoiceActivityStopped(((VoiceActivityStoppedEvent) event).getEndpoint());
            }

            if (event instanceof StartReceivingVideoEvent)
            {
                M_2.d("Invoke onStartReceivingVideoStream");
                StartReceivingVideoEvent streamMetadataReceivedEvent = (StartReceivingVideoEvent) event;
                listener.onVideoStreamReceiveStarted(streamMetadataReceivedEvent.getEndpoint(), streamMetadataReceivedEvent.getStream());
            }

            if (event instanceof StopReceivingVideoEvent)
            {
                M_2.d("Invoke onStopReceivingVideoStream");
                StopReceivingVideoEvent stopReceivingVideoStreamEvent = (StopReceivingVideoEvent) event;
                listener.onVideoStreamReceiveStopped(stopReceivingVideoStreamEvent.getEndpoint(), stopReceivingVideoStreamEvent.getStream(), stopReceivingVideoStreamEvent.getReason());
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
        // A run is scheduled only when a live listener exists; otherwise the event just waits in
        // the queue.
        if (listener != null && listener.get() != null)
        {
            scheduleDispatch();
        }
    }
    
    public void setListener(EndpointListener listener)
    {
        // Passing null gives a reference whose get returns null, so no run is scheduled and queued
        // events stay where they are.
        this.listener = new WeakReference<EndpointListener>(listener);
        if (this.listener.get() != null)
        {
            scheduleDispatch();
        }
    }
}

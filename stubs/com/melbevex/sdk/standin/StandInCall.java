/*
 * STAND-IN for a call of the call service (the signalling server and the media engine are not
 * rebuilt): an incoming call that a push announced. Answering, sending video and audio, rejecting
 * and hanging up change its state and send the matching events to its listeners on the client's
 * executor; the video streams carry no frames.
 */
package com.melbevex.sdk.standin;

import call.Call;
import call.CallCompletionListener;
import call.CallListener;
import call.CallSettings;
import call.Endpoint;
import com.melbevex.sdk.call.CallError;
import com.melbevex.sdk.call.CallException;
import com.melbevex.sdk.call.RejectMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Moves through INCOMING, CONNECTED and ENDED in memory only: start connects a call that is still
 * incoming, reject ends only an incoming call, and hangup ends any call not yet ended, while
 * listener events are queued on the executor the client passed in. Mute, hold and the microphone
 * flag are only stored. The one remote endpoint announces a video stream only if it has a listener
 * when the call starts.
 */
public class StandInCall implements Call {
    public enum State { INCOMING, CONNECTED, ENDED }

    private final String callId;
    private final long creationTime = System.currentTimeMillis();
    private final Executor executor;
    private final StandInEndpoint endpoint;
    private final CopyOnWriteArrayList<CallListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<StandInVideoStream> localStreams = new CopyOnWriteArrayList<>();
    private volatile State state = State.INCOMING;
    private volatile boolean audioSending = true;
    private volatile boolean held = false;
    private volatile RejectMode rejectMode = null;

    StandInCall(String callId, String callerName, Executor executor) {
        this.callId = callId;
        this.executor = executor;
        this.endpoint = new StandInEndpoint(callId + "-caller", callerName);
    }

    public State getState() {
        return state;
    }

    public RejectMode getRejectMode() {
        return rejectMode;
    }

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public void reject(RejectMode rejectMode, Map map) {
        if (state != State.INCOMING) {
            return;
        }
        this.rejectMode = rejectMode;
        state = State.ENDED;
    }

    @Override
    public void start(CallSettings callSettings) throws CallException {
        if (state != State.INCOMING) {
            throw new CallException("call " + callId + " is " + state, CallError.INCORRECT_OPERATION);
        }
        state = State.CONNECTED;
        boolean sendVideo = callSettings.videoSettings != null && callSettings.videoSettings.videoSendEnabled;
        boolean receiveVideo = callSettings.videoSettings != null && callSettings.videoSettings.videoReceiveEnabled;
        executor.execute(() -> {
            for (CallListener listener : listeners) {
                listener.onCallConnected(this, Collections.emptyMap());
            }
            if (sendVideo) {
                addLocalStream();
            }
            if (receiveVideo && endpoint.getEventListener() != null) {
                endpoint.getEventListener().onVideoStreamAdded(endpoint, new StandInVideoStream());
            }
        });
    }

    @Override
    public void hold(boolean onHold, CallCompletionListener completionListener) {
        held = onHold;
        executor.execute(completionListener::onComplete);
    }

    @Override
    public List<Endpoint> getEndpoints() {
        return Collections.singletonList(endpoint);
    }

    @Override
    public List getVideoStreams() {
        return new ArrayList<>(localStreams);
    }

    @Override
    public boolean isHeld() {
        return held;
    }

    @Override
    public void removeEventListener(CallListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addEventListener(CallListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void setAudioMuted(boolean muted) {
        audioSending = !muted;
    }

    /**
     * The body is empty, so custom data reaches no other party and no event follows.
     */
    @Override
    public void sendCustomData(Map data) {
    }

    @Override
    public void hangup(Map headers) {
        if (state == State.ENDED) {
            return;
        }
        state = State.ENDED;
        localStreams.clear();
        executor.execute(() -> {
            for (CallListener listener : listeners) {
                listener.onCallDisconnected(this, headers, false);
            }
        });
    }

    @Override
    public void sendAudio(boolean enable) {
        audioSending = enable;
    }

    @Override
    public void sendVideo(boolean enable, CallCompletionListener completionListener) {
        executor.execute(() -> {
            if (state != State.CONNECTED) {
                completionListener.onError(new CallException("call " + callId + " is " + state, CallError.INCORRECT_OPERATION));
            } else if (enable == !localStreams.isEmpty()) {
                completionListener.onError(new CallException("video already " + (enable ? "on" : "off"), CallError.ALREADY_IN_THIS_STATE));
            } else {
                if (enable) {
                    addLocalStream();
                } else {
                    StandInVideoStream stream = localStreams.remove(0);
                    for (CallListener listener : listeners) {
                        listener.onLocalVideoStreamRemoved(this, stream);
                    }
                }
                completionListener.onComplete();
            }
        });
    }

    @Override
    public boolean isMicrophoneEnabled() {
        return audioSending;
    }

    private void addLocalStream() {
        StandInVideoStream stream = new StandInVideoStream();
        localStreams.add(stream);
        for (CallListener listener : listeners) {
            listener.onLocalVideoStreamAdded(this, stream);
        }
    }
}

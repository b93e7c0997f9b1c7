/*
 * Keeps the call's list of endpoints and attaches incoming audio and video streams to them by
 * transceiver mid. Each add or remove finds its endpoint in a fixed order: by mid first, then the
 * local endpoint. Video adds and all removals then fall back to a search by stream id, first in
 * the endpointStreams record and then in the streams each endpoint holds. Stop reasons that arrive
 * for mids with no attached video stream are parked in pendingStopReasons and applied when that
 * stream is added. addConferenceEndpoint drops the local endpoint if it has no streams, and
 * cleanup marks every endpoint removed and empties the list and the stream record.
 */
package com.melbevex.sdk.internal.call;

import call.ReceiveStats;
import call.MediaStream;
import call.LocalVideoStream;

import com.melbevex.sdk.call.VideoStreamReceiveStopReason;
import com.melbevex.sdk.call.VideoStreamType;
import com.melbevex.sdk.internal.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

class EndpointManager implements EndpointManagerContract {

    final private String localEndpointId;
    private ScheduledExecutorService executor;

    /**
     * A copy-on-write list, so the for-each loops in this class iterate a snapshot and never throw
     * ConcurrentModificationException if the list changes during a scan.
     */
    private CopyOnWriteArrayList<Endpoint> endpoints = new CopyOnWriteArrayList<Endpoint>();
    /**
     * Stream ids grouped by kind for each endpoint id, filled by the add methods and searched
     * first by findEndpointByStreamId2.
     */
    private HashMap<String, EndpointStreamState> endpointStreams = new HashMap<>();
    /**
     * Neither timeout task is scheduled here; cleanup cancels either one with interruption if it
     * is set.
     */
    private ScheduledFuture endpointTimeoutTask = null;
    private ScheduledFuture streamTimeoutTask = null;
    /**
     * Stop reasons keyed by mid for mids whose endpoint or video stream was not known when the
     * reason arrived; addVideoStreamToEndpoint applies an entry and deletes it.
     */
    private final Map<String, VideoStreamReceiveStopReason> pendingStopReasons = new HashMap<>();

    EndpointManager(String localEndpointId, ScheduledExecutorService executor) {
        this.localEndpointId = localEndpointId;
        this.executor = executor;
    }

    /**
     * Each key is an endpoint id and its value is handed to that endpoint's applyMids; ids with no
     * endpoint are logged and skipped, so the remaining entries are still applied.
     */
    void processEndpointsMids(Map<String, Map> endpointsMids) {
        if (endpointsMids == null || endpointsMids.isEmpty()) {
            Logger.error(logPrefix() + "processEndpointsMids: no information received");
            return;
        }
        for (Map.Entry<String, Map> endpointWrapper : endpointsMids.entrySet()) {
            String endpointId = endpointWrapper.getKey();
            Endpoint endpoint = findEndpointById(endpointId);
            if (endpoint != null) {
                endpoint.applyMids(endpointWrapper.getValue());
            } else {
                Logger.error(logPrefix() + "processEndpointsMids: endpoint with id: " + endpointId + ", does not exist");
            }
        }
    }

    /**
     * Matches each mid against video and screen-share mids only; if no endpoint is found, or the
     * endpoint reports no video stream for that key, the reason is parked, and a later entry for
     * the same mid overwrites an earlier one.
     */
    void processEndpointStreamsHidden(Map<String, VideoStreamReceiveStopReason> stoppedTransceivers) {
        Logger.debug(logPrefix() + "processEndpointStreamsHidden: " + stoppedTransceivers);
        for (Map.Entry<String, VideoStreamReceiveStopReason> streamMid : stoppedTransceivers.entrySet()) {
            Endpoint endpoint = findEndpointByMid(streamMid.getKey(), true);
            if (endpoint != null && endpoint.hasVideoStreamId(streamMid.getKey())) {
                endpoint.setVideoStreamStopReason(streamMid.getKey(), streamMid.getValue());
            }  else {
                Logger.debug(logPrefix() + "processEndpointStreamsHidden: unknown video stream for " + streamMid.getKey() + ", move to pending");
                pendingStopReasons.put(streamMid.getKey(), streamMid.getValue());
            }
        }
    }

    /**
     * Passing null clears the stop reason on the matching endpoint; a mid with no endpoint is
     * ignored and any parked reason for it is left in pendingStopReasons.
     */
    void processEndpointStreamsAppeared(Set<String> appeared) {
        Logger.debug(logPrefix() + "processEndpointStreamsAppeared: " + appeared);
        for (String mid : appeared) {
            final Endpoint endpoint = findEndpointByMid(mid, true);
            if (endpoint != null) {
                endpoint.setVideoStreamStopReason(mid, null);
            }
        }
    }

    /**
     * Falls back to the local endpoint when no endpoint lists the mid among its audio mids; there
     * is no stream-id fallback for audio adds.
     */
    void addAudioStreamToEndpoint(ReinviteText stream, String mid) {
        if (stream == null) {
            Logger.error(logPrefix() + "addAudioStreamToEndpoint: invalid audio stream");
            return;
        }
        Endpoint endpoint = findEndpointByMid(mid, false);
        if (endpoint == null) {
            endpoint = findEndpointById(localEndpointId);
        }
        if (endpoint != null) {
            endpoint.addAudioStream(stream);
            EndpointStreamState streamState = endpointStreams.get(endpoint.getId());
            if (streamState == null) {
                // First stream for this endpoint: the state is created with the endpoint's tag,
                // and the put below stores it.
                streamState = new EndpointStreamState(endpoint.getEndpointTag());
            }
            streamState.getAudioStreams().add(stream.getStreamId());
            endpointStreams.put(endpoint.getId(), streamState);
            Logger.debug(logPrefix() + "addAudioStreamToEndpoint: " + stream + " successfully added");
        } else {
            Logger.error(logPrefix() + "addAudioStreamToEndpoint: " + stream + " failed to add, endpoint not found");
        }
    }

    /**
     * Adds the endpoint without checking for a duplicate id and without setting its manager
     * back-reference, unlike addConferenceEndpoint.
     */
    Endpoint createEndpoint(String id, int privateCallId) {
        Endpoint endpoint = new Endpoint(id, privateCallId, executor);
        endpoints.add(endpoint);
        Logger.debug(logPrefix() + "createEndpoint: " + endpoint);
        return endpoint;
    }

    Endpoint addConferenceEndpoint(ReinviteCause endpointInfo) {
        Logger.debug(logPrefix() + "addConferenceEndpoint: " + endpointInfo);
        if (endpointInfo == null) {
            Logger.error(logPrefix() + "addConferenceEndpoint: invalid endpoint info");
            return null;
        }

        // A local endpoint with no streams is dropped here, before the duplicate check, so even a
        // call that returns an existing endpoint removes it.
        Endpoint localEndpoint = findEndpointById(localEndpointId);
        if (localEndpoint != null && localEndpoint.getStreamCount() == 0) {
            endpoints.remove(localEndpoint);
            localEndpoint.setRemoved(true);
        }
        Endpoint existedEndpoint = findEndpointById(endpointInfo.getId());
        // An endpoint with a known id is returned as it is; its fields are not refreshed from
        // endpointInfo.
        if (existedEndpoint != null) {
            Logger.warn(logPrefix() + "addConferenceEndpoint: endpoint with id " + endpointInfo.getId() + " already exists");
            return existedEndpoint;
        }
        Endpoint endpoint = new Endpoint(endpointInfo.getId(), endpointInfo.getDisplayName(), endpointInfo.getUsername(),
                endpointInfo.getPlace(), 1, executor);
        // The back-reference lets the endpoint reach this manager.
        endpoint.setEndpointManager(this);
        endpoints.add(endpoint);
        return endpoint;
    }

    void updateConferenceEndpoint(EndpointInfo updatedInfo) {
        Logger.debug(logPrefix() + "updateConferenceEndpoint: " + updatedInfo);
        if (updatedInfo == null) {
            Logger.error(logPrefix() + "updateConferenceEndpoint: invalid endpoint info");
            return;
        }
        Endpoint endpoint = findEndpointById(updatedInfo.getId());
        if (endpoint == null) {
            Logger.error(logPrefix() + "updateConferenceEndpoint: " + updatedInfo.getId() + " not found");
            return;
        }
        endpoint.updateFromInfo(updatedInfo);
        Logger.debug(logPrefix() + "updateConferenceEndpoint: " + updatedInfo.getId() + " updated");
    }

    /**
     * The endpoint is marked removed before it leaves the list; its entry in endpointStreams stays
     * until cleanup.
     */
    void removeConferenceEndpoint(String endpointInfoId) {
        Logger.debug(logPrefix() + "removeConferenceEndpoint: " + endpointInfoId);
        Endpoint endpoint = findEndpointById(endpointInfoId);
        if (endpoint != null) {
            endpoint.setRemoved(true);
            endpoints.remove(endpoint);
            Logger.debug(logPrefix() + "removeConferenceEndpoint: " + endpointInfoId + " removed");
        }
    }

    /**
     * Linear scan in list order that returns the first id match; a miss is logged as an error, and
     * so are the local-endpoint probes in the add and remove methods.
     */
    Endpoint findEndpointById(String endpointId) {
        for (Endpoint endpoint : endpoints) {
            if (endpoint.getId().equals(endpointId)) {
                Logger.debug(logPrefix() + "findEndpointById: " + endpointId + " found");
                return endpoint;
            }
        }
        Logger.error(logPrefix() + "findEndpointById: " + endpointId + " not found");
        return null;
    }

    /**
     * A snapshot copy, so callers can iterate or modify it without touching the manager's list,
     * unlike getEndpoints.
     */
    List<Endpoint> copyEndpoints() {
        return new ArrayList<>(endpoints);
    }

    /**
     * Tries the audio mid, then the local endpoint, then the stream id; the stream-id search runs
     * only when there is no local endpoint. The endpointStreams record is not updated here.
     */
    void removeAudioStreamFromEndpoint(String streamId, String mid) {
        if (streamId == null) {
            Logger.error(logPrefix() + "removeAudioStreamFromEndpoint: invalid audio stream");
            return;
        }
        Endpoint endpoint = findEndpointByMid(mid, false);
        if (endpoint == null) {
            endpoint = findEndpointById(localEndpointId);
        }
        if (endpoint == null) {
            endpoint = findEndpointByStreamId2(streamId, false);
        }
        if (endpoint != null) {
            endpoint.removeAudioStream(streamId);
            Logger.debug(logPrefix() + "removeAudioStreamFromEndpoint: " + streamId + " successfully removed");
        } else {
            Logger.error(logPrefix() + "removeAudioStreamFromEndpoint: " + streamId + " failed to remove, endpoint not found");
        }
    }

    /**
     * Fallback order is mid (video or screen-share), then the local endpoint, then the stream id.
     */
    void addVideoStreamToEndpoint(VideoRenderer stream, String mid) {
        if (stream == null) {
            Logger.error(logPrefix() + "addVideoStreamToEndpoint: invalid video stream");
            return;
        }

        Endpoint endpoint = findEndpointByMid(mid, true);
        if (endpoint == null) {
            endpoint = findEndpointById(localEndpointId);
        }
        if (endpoint == null) {
            endpoint = findEndpointByStreamId2(stream.getStreamId(), true);
        }
        if (endpoint != null) {
            EndpointStreamState streamState = endpointStreams.get(endpoint.getId());
            if (streamState == null) {
                streamState = new EndpointStreamState(endpoint.getEndpointTag());
            }
            // The mid decides the type: a video mid gives VIDEO and a screen-share mid gives
            // SCREEN_SHARING. A mid in neither set, as when the local endpoint was chosen by
            // fallback, leaves the stream type unchanged and records no id.
            if (endpoint.getVideoMids().contains(mid)) {
                stream.setStreamType(VideoStreamType.VIDEO);
                streamState.getVideoStreams().add(stream.getStreamId());
            } else if (endpoint.getScreenShareMids().contains(mid)) {
                stream.setStreamType(VideoStreamType.SCREEN_SHARING);
                streamState.getScreenShareStreams().add(stream.getStreamId());
            }
            endpointStreams.put(endpoint.getId(), streamState);

            endpoint.addVideoStream(stream);
            Logger.debug(logPrefix() + "addVideoStreamToEndpoint: " + stream + " successfully added");

            // The parked reason is applied only after addVideoStream, so the endpoint already
            // holds the stream it refers to.
            if (!pendingStopReasons.isEmpty() && pendingStopReasons.containsKey(mid)) {
                Logger.debug(logPrefix() + "addVideoStreamToEndpoint: " + stream + " process info from pending stopped mids");
                VideoStreamReceiveStopReason stopReason = pendingStopReasons.get(mid);
                endpoint.setVideoStreamStopReason(mid, stopReason);
                pendingStopReasons.remove(mid);
            }
        } else {
            Logger.error(logPrefix() + "addVideoStreamToEndpoint: " + stream + " failed to add, endpoint not found");
        }
    }

    /**
     * Uses the same lookup order as addVideoStreamToEndpoint; a miss is only a warning because
     * both the stream and the endpoint may already be gone.
     */
    void removeVideoStreamFromEndpoint(String streamId, String mid) {
        if (streamId == null) {
            Logger.error(logPrefix() + "removeVideoStreamFromEndpoint: invalid video stream");
            return;
        }

        Logger.debug(logPrefix() + "removeVideoStreamFromEndpoint: " + streamId);

        Endpoint endpoint = findEndpointByMid(mid, true);
        if (endpoint == null) {
            endpoint = findEndpointById(localEndpointId);
        }
        if (endpoint == null) {
            endpoint = findEndpointByStreamId2(streamId, true);
        }
        if (endpoint != null) {
            endpoint.removeVideoStream(streamId);
            Logger.debug(logPrefix() + "removeVideoStreamFromEndpoint: " + streamId + " successfully removed");
        } else {
            Logger.warn(logPrefix() + "removeVideoStreamFromEndpoint: " + streamId + " failed to remove, stream and endpoint are already removed");
        }
    }

    /**
     * Looks up each endpoint as a map key, so the match depends on Endpoint's equals and hashCode;
     * endpoints with no entry keep their current active-video setting.
     */
    void applyEndpointSettings(Map<Endpoint, ReceiveStats> endpointReceiveStats) {
        for (Endpoint endpoint : endpoints) {
            ReceiveStats rxStats = endpointReceiveStats.get(endpoint);
            if (rxStats != null) {
                endpoint.setActiveVideo(rxStats.activeVideo);
            }
        }
    }

    /**
     * Only the first endpoint with this id is changed; an unknown id is ignored without a log.
     */
    void setEndpointEnabled(String endpointId, boolean enable) {
        for (Endpoint endpoint : endpoints) {
            if (endpoint.getId().equals(endpointId)) {
                endpoint.setEnabled(enable);
                break;
            }
        }
    }

    /**
     * True only for a list of exactly one endpoint that is the local one and has zero streams; for
     * example, [local with 1 stream] or [local, remote] both give false.
     */
    boolean isLocalOnly() {
        return endpoints.size() == 1 &&endpoints.get(0).getId().equals(localEndpointId)
                && endpoints.get(0).getStreamCount() == 0;
    }

    /**
     * Endpoints are marked removed before the list is cleared, and the timeout tasks are cancelled
     * with interruption and nulled so a second cleanup is harmless.
     */
    void cleanup() {
        Logger.debug(logPrefix() + "cleanup");
        for (Endpoint endpoint : endpoints) {
            endpoint.setRemoved(true);
        }
        endpoints.clear();
        endpointStreams.clear();
        if (streamTimeoutTask != null) {
            streamTimeoutTask.cancel(true);
            streamTimeoutTask = null;
        }
        if (endpointTimeoutTask != null) {
            endpointTimeoutTask.cancel(true);
            endpointTimeoutTask = null;
        }
    }

    /**
     * Returns the live list; changes made by callers change the manager's state.
     */
    List<Endpoint> getEndpoints() {
        return endpoints;
    }

    private String logPrefix() {
        return "EndpointManager [" + localEndpointId + "] ";
    }

    /**
     * Audio lookups check only audio mids, while video lookups match video or screen-share mids;
     * the first endpoint in list order wins, and a null mid returns null with a warning.
     */
    private Endpoint findEndpointByMid(String mid, boolean video) {
        if (mid == null) {
            Logger.warn(logPrefix() + "findEndpointByTransceiverMid: not able to find endpoint by mid");
            return null;
        }

        for (Endpoint endpoint : endpoints) {
            if (endpoint.getAudioMids().contains(mid) && !video) {
                return endpoint;
            }
            if ((endpoint.getVideoMids().contains(mid) || endpoint.getScreenShareMids().contains(mid)) && video) {
                return endpoint;
            }
        }
        return null;
    }

    /**
     * Two passes: first the endpointStreams record, in HashMap order with the first hit winning,
     * then the streams each endpoint actually holds. In video mode the second pass checks only
     * getVideoStreams.
     */
    private Endpoint findEndpointByStreamId2(String streamId, boolean video) {
        String foundEndpointId = null;
        for (Map.Entry<String, EndpointStreamState> endpointStreams : endpointStreams.entrySet()) {
            if (video) {
                if (endpointStreams.getValue().hasVideoStream(streamId)
                        || endpointStreams.getValue().hasScreenShareStream(streamId)) {
                    foundEndpointId = endpointStreams.getKey();
                }
            } else if (endpointStreams.getValue().hasAudioStream(streamId)) {
                foundEndpointId = endpointStreams.getKey();
            }
            if (foundEndpointId != null) {
                break;
            }
        }
        if (foundEndpointId == null) {
            // Fall back to searching the streams held by each endpoint
            for (Endpoint endpoint : endpoints) {
                boolean foundEndpoint = false;
                if (video) {
                    for (LocalVideoStream stream : endpoint.getVideoStreams()) {
                        if (stream.getStreamId().equals(streamId)) {
                            foundEndpoint = true;
                            break;
                        }
                    }
                } else {
                    for (MediaStream stream : endpoint.getAudioStreams()) {
                        if (stream.getStreamId().equals(streamId)) {
                            foundEndpoint = true;
                            break;
                        }
                    }
                }
                if (foundEndpoint) {
                    return endpoint;
                }
            }
            Logger.error(logPrefix() + "findEndpointByStreamId(" + (video ? "video" : "audio") + "): " + streamId + " can't find endpoint id");
            return null;
        } else {
            // The id comes from endpointStreams, so if that endpoint has left the list this
            // returns null.
            return findEndpointById(foundEndpointId);
        }
    }
}

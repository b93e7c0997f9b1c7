/*
 * Routes incoming messenger events from the signaling client to request callbacks and registered
 * listeners, and drains an outgoing chat queue. The signaling client calls onMessage, onOpen and
 * onFail. onMessage hands each EventMessage to a single-thread scheduler, where
 * processIncomingEvent parses the payload with Gson, settles the per-request bookkeeping keyed by
 * message id, and then posts a notify or handle method to the shared executor. Batch user and
 * conversation fetches and retransmit responses are collected in per-id buffers until an expected
 * count is reached. On connection failure, each request still held in the maps is answered with an
 * ON_ERROR event coded 10003, and polling stops until onOpen restarts it.
 */
package com.melbevex.sdk.internal.messaging;

import androidx.appcompat.app.z_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.SharedState;
import com.melbevex.sdk.internal.proto.EventPayload;
import com.melbevex.sdk.internal.proto.BaseMessage;
import com.melbevex.sdk.internal.proto.ChatMessage;
import com.melbevex.sdk.internal.proto.EventMessage;
import com.melbevex.sdk.internal.proto.LoginSuccessMessage;
import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import messenger.CodedData;
import messenger.Conversation;
import messenger.Handler2;
import messenger.Source;
import messenger.User;
import signaling.ConnectionListener;
import signaling.MessageListener;
import signaling.SignalingClient;

/**
 * Singleton listener. The constructor registers the instance with the signaling client for both
 * messages and connection changes, so a second instance would receive every event twice; instances
 * are created through getInstance.
 */
class MessengerManager implements MessageListener, ConnectionListener {
    /**
     * Created lazily by getInstance under the class lock; the private constructor keeps other code
     * from building more listeners.
     */
    private static MessengerManager instance;
    /**
     * Used both as the event source, with this object registered as its listener, and as the sink
     * for queued chat messages in processQueuedEvent.
     */
    private SignalingClient eventBus;
    /**
     * Gson with default settings, used to map payload JSON into UserData, ConversationReference,
     * MessageSource and EventPayload.
     */
    private Gson gson;
    /**
     * Single thread that runs the poll task, processIncomingEvent, failPendingRequests and the
     * body of onOpen, so these never overlap and incoming events are processed in arrival order.
     * Callbacks are not run here; runAsync hands them to SharedState's executor.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Handle of the repeating poll task; null means polling is stopped. failPendingRequests resets
     * it to null, which is what lets onOpen schedule it again after a failure.
     */
    private ScheduledFuture pollFuture;
    /**
     * Created once in the constructor, so every scheduleAtFixedRate call reuses the same Runnable.
     */
    private Runnable pollTask;
    /**
     * Registered handlers, visited when an event has no completion handler. Copy-on-write
     * iteration lets executor threads loop over the list without a lock even if it changes
     * meanwhile.
     */
    private CopyOnWriteArrayList handlers;
    /**
     * Outgoing ChatMessage queue. processQueuedEvent removes one item per poll tick and
     * failPendingRequests discards whatever is left. In this code both run on the scheduler
     * thread.
     */
    private LinkedList queue;
    /**
     * Per-request callbacks keyed by message id. An entry is removed when its response arrives,
     * when an error arrives, or during the failure sweep.
     */
    private ConcurrentHashMap completionHandlers;
    /**
     * Callbacks for GET_USERS batch requests keyed by message id. An entry is removed once the
     * awaited count reaches 0, on a parse failure, on an error response, or on connection failure.
     */
    private ConcurrentHashMap getUserHandlers;
    /**
     * Callbacks for GET_CONVERSATIONS batch requests keyed by message id. They are handled exactly
     * like getUserHandlers, but for conversations.
     */
    private ConcurrentHashMap getConversationHandlers;
    /**
     * Maps a message id to the List of events gathered so far for a batch or retransmit request.
     * For a retransmit, the whole list is handed to a ListRangeEvent once its size reaches the
     * announced count.
     */
    private ConcurrentHashMap retransmitBuffers;
    /**
     * Maps a message id to the number of events still awaited. Each collected event decrements it,
     * and a value of 0 ends collection. For a retransmit, it is seeded once from the first
     * response's count.
     */
    private ConcurrentHashMap retransmitCounts;
    /**
     * Maps a message id to the ScheduledFuture guarding that request; cancelTimeout removes and
     * cancels it.
     */
    private ConcurrentHashMap timeoutFutures;
    /**
     * Maps a message id to the MessengerAction of an outstanding request. failPendingRequests uses
     * it to label the ON_ERROR events it emits, and cancelTimeout drops it together with the
     * timeout.
     */
    private ConcurrentHashMap pendingActions;
    /**
     * Holds TimerTask values that failPendingRequests cancels and then clears; the keys are not
     * read here.
     */
    private final ConcurrentHashMap timerTasks;
    /**
     * Set true on construction when login info is saved and on LoginSuccessMessage, and false on
     * onFail. The writes in the listener callbacks hold the object lock.
     */
    private boolean loggedIn;

    /**
     * Builds all state, then registers as message and connection listener before checking login.
     * If SharedState already holds login info, it marks the client logged in and starts the poll
     * at once with no initial delay.
     */
    private MessengerManager() {
        this.eventBus = SignalingClient.getInstance();
        this.gson = new GsonBuilder().create();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.handlers = new CopyOnWriteArrayList();
        this.queue = new LinkedList();
        this.completionHandlers = new ConcurrentHashMap();
        this.getUserHandlers = new ConcurrentHashMap();
        this.getConversationHandlers = new ConcurrentHashMap();
        this.retransmitBuffers = new ConcurrentHashMap();
        this.retransmitCounts = new ConcurrentHashMap();
        this.timeoutFutures = new ConcurrentHashMap();
        this.pendingActions = new ConcurrentHashMap();
        this.timerTasks = new ConcurrentHashMap();
        this.loggedIn = false;
        // Wraps processQueuedEvent, so each 220 ms tick sends at most one chat message. For
        // example, ten queued messages go out over about two seconds: the first at 0 ms and the
        // tenth at 9 × 220 = 1980 ms.
        this.pollTask = () -> processQueuedEvent();
        eventBus.addMessageListener(this);
        eventBus.addConnectionListener(this);
        if (SharedState.getLoginInfo() != null) {
            loggedIn = true;
            // Start polling only if it is not scheduled yet
            if (pollFuture == null) {
                // Uses the same 220 ms rate and zero delay as onOpen, so polling behaves the same
                // whichever path starts it.
                this.pollFuture = scheduler.scheduleAtFixedRate(pollTask, 0, 220, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Posts invokeErrorHandler to SharedState's executor, so the calling thread, usually the
     * scheduler, never runs the callback itself. With a null completionHandler, invokeErrorHandler
     * loops over the registered handlers instead.
     */
    void sendRequest(CodedData data, final Handler2 completionHandler) {
        getInstance().runAsync(() -> invokeErrorHandler(completionHandler, data));
    }

    /**
     * Every listener and handler callback in this class goes through here, so it runs off the
     * scheduler thread. Their order relative to each other then depends on that executor.
     */
    private void runAsync(Runnable task) {
        SharedState.getExecutor().execute(task);
    }

    /**
     * A null or empty id does nothing. Otherwise it removes and cancels the request's timeout
     * future, interrupting it if it is running, and drops the pendingActions entry even when no
     * future was stored.
     */
    private void cancelTimeout(String messageId) {
        if(messageId != null && !messageId.isEmpty()) {
            ScheduledFuture timeout = (ScheduledFuture) this.timeoutFutures.remove(messageId);
            if (timeout != null) {
                Logger2.debug("MessengerManager: cancelAndRemoveTimeoutFuture: canceled for: " + messageId);
                // cancel(true) lets a timeout task that is already running be interrupted, not
                // just one still waiting.
                timeout.cancel(true);
            }
            pendingActions.remove(messageId);
        }
    }

    /**
     * Synchronized on the class, so two threads calling at the same moment cannot construct and
     * register two listeners.
     */
    static synchronized MessengerManager getInstance() {
        if (instance == null) {
            instance = new MessengerManager();
        }
        return instance;
    }

    /**
     * Emits an ON_ERROR CodedEvent with code 10004 for a response whose payload could not be
     * parsed. The calls in processIncomingEvent all pass a null handler, so the event ends up in
     * the registered-handlers branch of invokeErrorHandler.
     */
    private void reportProcessingError(MessengerAction action, Handler2 completionHandler) {
        Logger2.warning("MessengerManager: invoke failed to process response event");

        CodedEvent onError = new CodedEvent(action, MessengerEventType.ON_ERROR, 10004, "Failed to process response.");
        sendRequest(onError, completionHandler);
    }

    /**
     * Runs on the executor. A non-null handler receives the data through onError; otherwise each
     * handler in the copy-on-write list is visited.
     */
    private void invokeErrorHandler(Handler2 completionHandler, CodedData data) {
        if (completionHandler != null) {
            Logger2.warning("Invoke completion handler onError with code: " + data.getCode() + " for action: " + data.getAction());
            completionHandler.onError(data);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    /**
     * Poll task body. poll returns null on an empty queue, so a tick with nothing queued does
     * nothing.
     */
    private void processQueuedEvent() {
        ChatMessage message = (ChatMessage) this.queue.poll();
        if (message != null) {
            // The send happens on the scheduler thread, one message per tick.
            this.eventBus.sendSignalingMessage(message);
        }

    }

    /**
     * Runs on the scheduler after onFail. It stops polling and drops unsent chat messages, answers
     * each request still held in the handler maps with an ON_ERROR event coded 10003, then clears
     * the per-request maps. Iterating these entry sets while cancelTimeout removes from
     * pendingActions is allowed, because ConcurrentHashMap iterators are weakly consistent and do
     * not throw ConcurrentModificationException.
     */
    private void failPendingRequests() {
        // Cancel polling task as logged out
        if (this.pollFuture != null) {
            this.pollFuture.cancel(true);
            // Resetting to null lets onOpen schedule a fresh poll task on reconnect.
            this.pollFuture = null;
        }
        // Unsent chat messages are dropped silently; no callback is made for them.
        this.queue.clear();

        for (Object o : this.completionHandlers.entrySet()) {
            // The action is read from pendingActions before cancelTimeout below removes that
            // entry; swapping the two steps would give the event a null action.
            CodedEvent errorEvent = new CodedEvent((MessengerAction)pendingActions.get(((Map.Entry)o).getKey()),
                    MessengerEventType.ON_ERROR, 10003, "Client is not logged in.");
            cancelTimeout((String) ((Map.Entry) o).getKey());
            z_2.a(((Map.Entry) o).getValue());
            // With a null handler, each error event is delivered through the registered-handlers
            // branch of invokeErrorHandler.
            sendRequest(errorEvent, null);
        }

        for (Object o : this.getUserHandlers.entrySet()) {
            cancelTimeout((String) ((Map.Entry) o).getKey());
            // Batch user requests use the fixed GET_USERS action instead of one looked up in
            // pendingActions.
            CodedEvent errorEvent = new CodedEvent(MessengerAction.GET_USERS, MessengerEventType.ON_ERROR, 10003, "Client is not logged in.");
            z_2.a(((Map.Entry) o).getValue());
            sendRequest(errorEvent, null);
        }

        for (Object o : this.getConversationHandlers.entrySet()) {
            cancelTimeout((String) ((Map.Entry) o).getKey());
            CodedEvent errorEvent = new CodedEvent(MessengerAction.GET_CONVERSATIONS, MessengerEventType.ON_ERROR, 10003, "Client is not logged in.");
            z_2.a(((Map.Entry) o).getValue());
            sendRequest(errorEvent, null);
        }

        // This iterator is created after the loops above have run cancelTimeout on their ids. It
        // therefore reaches the actions left without a handler in those three maps, and each gets
        // one ON_ERROR event.
        for (Object o : this.pendingActions.entrySet()) {
            CodedEvent errorEvent = new CodedEvent((MessengerAction)((Map.Entry)o).getValue(),
                    MessengerEventType.ON_ERROR, 10003, "Client is not logged in.");
            sendRequest(errorEvent, null);
            cancelTimeout((String) ((Map.Entry) o).getKey());
        }

        // Timer tasks are cancelled here; the map itself is cleared below with the others.
        for (Object o : this.timerTasks.entrySet()) {
            TimerTask task = (TimerTask) ((Map.Entry) o).getValue();
            task.cancel();
        }

        // These maps are emptied only after all the loops, because the loops read them while
        // building the error events.
        this.completionHandlers.clear();
        this.retransmitBuffers.clear();
        this.retransmitCounts.clear();
        this.getConversationHandlers.clear();
        this.getUserHandlers.clear();
        this.pendingActions.clear();
        this.timerTasks.clear();
    }

    // Process ON_ERROR event
    private void handleErrorResponse(boolean userHandlerExists, String msgId, CodedEvent event,
                                     boolean conversationHandlerExists) {
        // The two flags were captured on the scheduler thread before this task was posted, so they
        // reflect the maps when the error arrived. A batch handler is just removed. Only a plain
        // request also triggers an ON_ERROR event, through sendRequest with a null handler.
        if (userHandlerExists) {
            z_2.a(getUserHandlers.remove(msgId));
        } else if (conversationHandlerExists) {
            z_2.a(getConversationHandlers.remove(msgId));
        } else {
            z_2.a(completionHandlers.remove(msgId));
            sendRequest(event, null);
        }
    }

    /**
     * cacheExists is the collecting flag computed in processIncomingEvent. While collecting, the
     * batch handler is removed once the remaining count reads 0. With 3 awaited users, the count
     * goes 3, 2, 1, 0, and a task reading 0 ends the batch. Without collection, a GET_USER
     * response with a stored completion handler removes that handler; anything else goes to the
     * registered handlers.
     */
    private void handleGetUserResponse(boolean cacheExists, String msgId, MessengerAction action,
                                       ObjectEvent event) {
        if(cacheExists) {
            Integer countOfAwaitedMsgs = (Integer)this.retransmitCounts.get(msgId);
            if (countOfAwaitedMsgs != null && countOfAwaitedMsgs == 0) {
                this.retransmitCounts.remove(msgId);
                z_2.a(this.getUserHandlers.remove(msgId));
            }
        } else {
            if (action == MessengerAction.GET_USER && this.completionHandlers.containsKey(msgId)) {
                z_2.a(this.completionHandlers.remove(msgId));
            } else {
                for (Object handler : handlers) {
                    z_2.a(handler);
                }
            }
        }
    }

    // Notify methods (general)
    private void notifyEditUser(Handler2 completionHandler, ObjectEvent event) {
        // Each notify method follows this shape: a non-null handler gets onSuccess, otherwise each
        // registered handler is visited. The calls in processIncomingEvent all pass null, so the
        // loop branch is the one that runs.
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onEditUser");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifySubscribe(Handler2 completionHandler, IdListEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onSubscribe");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyUnsubscribe(Handler2 completionHandler, IdListEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onUnsubscribe");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyGetSubscriptionList(Handler2 completionHandler, IdListEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onGetSubscriptionList");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyCreateConversation(Handler2 completionHandler, RangedEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onCreateConversation");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    /**
     * Has no handler parameter, so removal notices always go straight to the registered handlers.
     */
    private void notifyRemoveConversation(RangedEvent event) {
        for (Object handler : handlers) {
            z_2.a(handler);
        }
    }

    private void handleGetConversationResponse(boolean cacheExists, String msgId,
                                               MessengerAction action, RangedEvent event) {
        // Same flow as handleGetUserResponse, using getConversationHandlers and the single-fetch
        // action GET_CONVERSATION.
        if(cacheExists) {
            Integer countOfAwaitedMsgs = (Integer)this.retransmitCounts.get(msgId);
            if (countOfAwaitedMsgs != null && countOfAwaitedMsgs == 0) {
                this.retransmitCounts.remove(msgId);
                z_2.a(this.getConversationHandlers.remove(msgId));
            }
        } else {
            if (action == MessengerAction.GET_CONVERSATION && this.completionHandlers.containsKey(msgId)) {
                z_2.a(this.completionHandlers.remove(msgId));
            } else {
                for (Object handler : handlers) {
                    z_2.a(handler);
                }
            }
        }
    }

    private void notifyGetPublicConversations(Handler2 completionHandler, StringListEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onGetPublicConversations");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyEditConversation(Handler2 completionHandler, RangedEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onEditConversation");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifySetStatus(Handler2 completionHandler, BooleanEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onSetStatus");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyEditMessage(Handler2 completionHandler, ExtendedEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onEditMessage");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifySendMessage(Handler2 completionHandler, ExtendedEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onSendMessage");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyRemoveMessage(Handler2 completionHandler, ExtendedEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onRemoveMessage");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyTyping(Handler2 completionHandler, StringEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onTyping");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyIsRead(Handler2 completionHandler, StringEvent event) {
        if (completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler isRead");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    private void notifyRetransmitEvents(Handler2 completionHandler, ListRangeEvent event) {
        if(completionHandler != null) {
            Logger2.info("MessengerManager: invoke completion handler onRetransmitEvents");
            completionHandler.onSuccess(event);
        } else {
            for (Object handler : handlers) {
                z_2.a(handler);
            }
        }
    }

    /**
     * Runs on the scheduler thread for each EventMessage, so the map updates below never race with
     * each other or with failPendingRequests. Most cases settle the request's timeout and handler
     * synchronously and post only the listener notification to the executor. A null seq or
     * timestamp becomes 0, while the initiator stays a Long that may be null.
     */
    private void processIncomingEvent(BaseMessage message) {
        // The cast relies on onMessage forwarding only EventMessage instances.
        EventMessage incomingEventMessage = (EventMessage) message;
        String incoming = incomingEventMessage.getPayload().on_incoming_event;
        MessengerAction applicationAction = MessengerParser.actionOf(incoming);
        Long uid = incomingEventMessage.getPayload().initiator;
        long seq = incomingEventMessage.getPayload().seq == null ? 0 : incomingEventMessage.getPayload().seq;
        long timestamp = incomingEventMessage.getPayload().timestamp == null ? 0 : incomingEventMessage.getPayload().timestamp;
        // May be null. The cases that must match a response to a request return early on null; the
        // others only skip handler removal.
        String msgId = incomingEventMessage.getMessageId();
        String eventType = incomingEventMessage.getEventName();
        // Selects by event name; an unknown name is logged by the default case and otherwise
        // ignored.
        switch (eventType) {
            case "onEditUser": {
                // The timeout and stored handler are dropped before parsing, so a malformed
                // payload still closes the request; it is then reported as a 10004 error instead.
                cancelTimeout(msgId);
                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                User user = parseUser(incomingEventMessage);
                if (user == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                ObjectEvent eventData = new ObjectEvent(applicationAction, uid,
                        MessengerEventType.ON_EDIT_USER, user);

                runAsync(() -> notifyEditUser(null, eventData));
                break;
            }

            case "onGetUser": {
                // A user response must be matched to a request, so one without an id is dropped.
                if (msgId == null) {
                    Logger2.error("MessengerManager: onGetUser: unexpected message");
                    return;
                }

                User userData = parseUser(incomingEventMessage);
                if (userData == null) {
                    // On a bad payload the request is closed first. Which maps are cleaned depends
                    // on whether the action was a single or a batch fetch.
                    cancelTimeout(msgId);

                    if (applicationAction == MessengerAction.GET_USER) {
                        z_2.a(completionHandlers.remove(msgId));
                        reportProcessingError(applicationAction, null);
                    }

                    if (applicationAction == MessengerAction.GET_USERS) {
                        // A parse failure aborts the whole batch. Removing the count, buffer and
                        // batch handler means later users for this id are no longer collected.
                        retransmitCounts.remove(msgId);
                        retransmitBuffers.remove(msgId);
                        z_2.a(getUserHandlers.remove(msgId));
                        reportProcessingError(applicationAction, null);
                    }

                    return;
                }

                ObjectEvent evtData = new ObjectEvent(applicationAction, uid,
                        MessengerEventType.ON_GET_USER, userData);

                // Collection needs all three entries; if any is missing, the response is handled
                // as a standalone user.
                boolean msgsNeedToBeCollected = (retransmitCounts.containsKey(msgId)
                        && retransmitBuffers.containsKey(msgId)
                        && getUserHandlers.containsKey(msgId));
                Integer countOfAwaitedMsgs = (Integer) retransmitCounts.get(msgId);

                // Appends and decrements only while users are still awaited. For example, with a
                // count of 2, the first user leaves 1 and the second leaves 0.
                if (msgsNeedToBeCollected && countOfAwaitedMsgs != null && countOfAwaitedMsgs >= 1) {
                    List userEvents = (List) retransmitBuffers.get(msgId);
                    if (userEvents != null) {
                        userEvents.add(evtData);
                    }
                    retransmitCounts.put(msgId, countOfAwaitedMsgs - 1);
                }

                // The timeout is cancelled for a single fetch, for a batch with no count entry, or
                // when this user is the last one awaited. The last check uses the count read
                // before the decrement, so a value of 1 here means this arrival completes the
                // batch.
                if (applicationAction == MessengerAction.GET_USER ||
                        (applicationAction == MessengerAction.GET_USERS && !retransmitCounts.containsKey(msgId)) ||
                        (msgsNeedToBeCollected && countOfAwaitedMsgs != null && (countOfAwaitedMsgs - 1) == 0)) {
                    cancelTimeout(msgId);
                }

                final boolean finalMsgsNeedToBeCollected = msgsNeedToBeCollected;
                // The handler work runs later on the executor, after this thread has already
                // stored the decremented count.
                runAsync(() -> handleGetUserResponse(finalMsgsNeedToBeCollected, msgId,
                        applicationAction, evtData));
                break;
            }

            case "onGetConversation": {
                if (msgId == null) {
                    Logger2.error("MessengerManager: onGetConversation: unexpected message");
                    return;
                }

                // Same flow as onGetUser, with the envelope seq stamped into the parsed
                // conversation and conversations collected in the same buffers.
                Conversation conversation = parseConversation(incomingEventMessage, seq);
                if (conversation == null) {
                    cancelTimeout(msgId);

                    if (applicationAction == MessengerAction.GET_CONVERSATION) {
                        z_2.a(completionHandlers.remove(msgId));
                        reportProcessingError(applicationAction, null);
                    }

                    if (applicationAction == MessengerAction.GET_CONVERSATIONS) {
                        retransmitCounts.remove(msgId);
                        retransmitBuffers.remove(msgId);
                        z_2.a(getConversationHandlers.remove(msgId));
                        reportProcessingError(applicationAction, null);
                    }

                    return;
                }

                RangedEvent evtData = new RangedEvent(applicationAction, uid,
                        MessengerEventType.ON_GET_CONVERSATION, conversation, seq, timestamp);

                boolean msgsNeedToBeCollected = (retransmitCounts.containsKey(msgId)
                        && retransmitBuffers.containsKey(msgId)
                        && getConversationHandlers.containsKey(msgId));
                Integer countOfAwaitedMsgs = (Integer) retransmitCounts.get(msgId);

                if (msgsNeedToBeCollected && countOfAwaitedMsgs != null && countOfAwaitedMsgs >= 1) {
                    List convEvents = (List) retransmitBuffers.get(msgId);
                    if (convEvents != null) {
                        convEvents.add(evtData);
                    }
                    retransmitCounts.put(msgId, countOfAwaitedMsgs - 1);
                }

                if (applicationAction == MessengerAction.GET_CONVERSATION ||
                        (applicationAction == MessengerAction.GET_CONVERSATIONS && !retransmitCounts.containsKey(msgId)) ||
                        (msgsNeedToBeCollected && countOfAwaitedMsgs != null && (countOfAwaitedMsgs - 1) == 0)) {
                    cancelTimeout(msgId);
                }

                final boolean finalMsgsNeedToBeCollected = msgsNeedToBeCollected;
                runAsync(() -> handleGetConversationResponse(finalMsgsNeedToBeCollected, msgId,
                        applicationAction, evtData));
                break;
            }

            case "onSetStatus": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                boolean currentStatus;
                try {
                    // Reads the boolean "online" member of the payload object.
                    currentStatus = incomingEventMessage.getPayload().object.getAsJsonObject().get("online").getAsBoolean();
                } catch (JsonParseException e) {
                    Logger2.error("MessengerManager: onMessage " + incoming +
                            ": failed to parse json: " + e.getMessage());
                    reportProcessingError(applicationAction, null);
                    return;
                }

                BooleanEvent data = new BooleanEvent(applicationAction, uid,
                        MessengerEventType.ON_SET_STATUS, currentStatus);
                runAsync(() -> notifySetStatus(null, data));
                break;
            }

            case "onSubscribe": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                // A payload without a "user_id" field yields an empty list, not null, so the
                // notification still goes out with no ids; null means the JSON could not be
                // parsed.
                List<Long> users = parseUserIdList(incomingEventMessage, "user_id");
                if (users == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                IdListEvent eventData = new IdListEvent(applicationAction, uid,
                        MessengerEventType.ON_SUBSCRIBE, users);
                runAsync(() -> notifySubscribe(null, eventData));
                break;
            }

            case "onUnsubscribe": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                List<Long> users = parseUserIdList(incomingEventMessage, "user_id");
                if (users == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                IdListEvent eventData = new IdListEvent(applicationAction, uid,
                        MessengerEventType.ON_UNSUBSCRIBE, users);
                runAsync(() -> notifyUnsubscribe(null, eventData));
                break;
            }

            case "onGetSubscriptionList": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                // Subscription lists come under the "subscriptions" field, not "user_id".
                List<Long> users = parseUserIdList(incomingEventMessage, "subscriptions");
                if (users == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                IdListEvent eventData = new IdListEvent(applicationAction, uid,
                        MessengerEventType.ON_GET_SUBSCRIPTION_LIST, users);
                runAsync(() -> notifyGetSubscriptionList(null, eventData));
                break;
            }

            case "onCreateConversation": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                Conversation conversation = parseConversation(incomingEventMessage, seq);
                if (conversation == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                RangedEvent eventData = new RangedEvent(applicationAction, uid,
                        MessengerEventType.ON_CREATE_CONVERSATION, conversation, seq, timestamp);
                runAsync(() -> notifyCreateConversation(null, eventData));
                break;
            }

            case "onRemoveConversation": {
                String conversationId;

                try {
                    // A removal carries only the conversation's "uuid". A ConversationReference is
                    // built from it with the envelope seq, so listeners get the same event shape
                    // as for other conversation events. This case touches no timeout or handler.
                    conversationId = incomingEventMessage.getPayload().object.getAsJsonObject().get("uuid").getAsString();
                } catch (JsonParseException e) {
                    Logger2.error("MessengerManager: onMessage " + incoming +
                            ": failed to parse json: " + e.getMessage());
                    reportProcessingError(applicationAction, null);
                    return;
                }

                ConversationReference conv = new ConversationReference(conversationId);
                conv.setSeq(seq);
                RangedEvent data = new RangedEvent(applicationAction, uid,
                        MessengerEventType.ON_REMOVE_CONVERSATION, conv, seq, timestamp);

                runAsync(() -> notifyRemoveConversation(data));
                break;
            }

            case "onGetPublicConversations": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                List<String> conversations = new ArrayList<>();
                try {
                    // Here "uuid" is an array of conversation ids, copied element by element as
                    // strings.
                    JsonArray convs = incomingEventMessage.getPayload().object.getAsJsonObject().get("uuid").getAsJsonArray();
                    if (convs != null) {
                        for (int i = 0; i < convs.size(); i++) {
                            conversations.add(convs.get(i).getAsString());
                        }
                    }
                } catch (JsonParseException e) {
                    reportProcessingError(applicationAction, null);
                    Logger2.error("MessengerManager: onMessage " + incoming +
                            ": failed to parse json: " + e.getMessage());
                    return;
                }

                StringListEvent eventData = new StringListEvent(applicationAction, uid,
                        MessengerEventType.ON_GET_PUBLIC_CONVERSATIONS, conversations);
                runAsync(() -> notifyGetPublicConversations(null, eventData));
                break;
            }

            case "onEditConversation":
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                Conversation reference = parseConversation(incomingEventMessage, seq);
                if (reference == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                RangedEvent data = new RangedEvent(applicationAction, uid,
                        MessengerEventType.ON_EDIT_CONVERSATION, reference, seq, timestamp);
                runAsync(() -> notifyEditConversation(null, data));
                break;

            case "onRetransmitEvents": {
                // Retransmit responses arrive one event per message, all under the request's id,
                // and are gathered until the announced total is reached.
                if (msgId == null) {
                    Logger2.error("MessengerManager: onRetransmitEvents: unexpected message");
                    return;
                }

                // Each message carries the total count. A missing or negative value drops the
                // message without touching any state.
                Integer countOfEvents = incomingEventMessage.getPayload().count;
                if (countOfEvents == null || countOfEvents < 0) {
                    Logger2.error("MessengerManager: onRetransmitEvents: count missing or less than 0");
                    return;
                }

                // Collects only when a buffer exists for this id. A count of 0 skips collection
                // and falls through to the size check below.
                if (countOfEvents > 0 && this.retransmitBuffers.get(msgId) != null) {
                    // The expected count is set only once per request
                    if (!retransmitCounts.containsKey(msgId)) {
                        // Later messages carry the same total but must not reset the remaining
                        // count.
                        retransmitCounts.put(msgId, countOfEvents);
                    }

                    EventPayload payload;
                    MessengerEventType evtType;

                    try {
                        // The payload object wraps one event: its "payload" member is deserialized
                        // into EventPayload and its "event" member names the event type.
                        JsonObject event = incomingEventMessage.getPayload().object.getAsJsonObject();
                        // Second depth-level parsing
                        payload = gson.fromJson(event.get("payload").toString(),
                                EventPayload.class);
                        evtType = MessengerParser.eventTypeOf((event.get("event")).getAsString());
                        List eventsToProcess = (List) this.retransmitBuffers.get(msgId);
                        Integer countOfAwaitedMsgs = (Integer) this.retransmitCounts.get(msgId);

                        try {
                            // Conversation events become a RangedEvent with a
                            // ConversationReference, and message events an ExtendedEvent with a
                            // MessageSource. Both are stamped with the inner seq. Any other type
                            // is logged and not added to the buffer.
                            if (MessengerParser.isConversationEvent(evtType)) {
                                ConversationReference conv = gson.fromJson(payload.object.toString(),
                                        ConversationReference.class);
                                conv.setSeq(payload.seq);
                                if (eventsToProcess != null && countOfAwaitedMsgs != null) {
                                    eventsToProcess.add(new RangedEvent(
                                            MessengerParser.actionOf(payload.on_incoming_event),
                                            payload.initiator, evtType,
                                            conv, payload.seq, payload.timestamp));
                                    retransmitCounts.put(msgId, countOfAwaitedMsgs - 1);
                                }
                            } else if (MessengerParser.isMessageEvent(evtType)) {
                                MessageSource source = gson.fromJson(payload.object.toString(),
                                        MessageSource.class);
                                source.setSeq(payload.seq);
                                if (eventsToProcess != null && countOfAwaitedMsgs != null) {
                                    eventsToProcess.add(new ExtendedEvent(
                                            MessengerParser.actionOf(payload.on_incoming_event),
                                            payload.initiator, evtType,
                                            source, payload.seq, payload.timestamp));
                                    retransmitCounts.put(msgId, countOfAwaitedMsgs - 1);
                                }
                            } else {
                                Logger2.error("MessengerManager: onMessage " + event +
                                        ": failed to process incoming message: unexpected event type");
                            }
                        } catch (JsonParseException e) {
                            // A malformed inner event aborts the retransmit. The handler, buffer
                            // and count for the id are discarded and a 10004 error is reported.
                            Logger2.error("MessengerManager: onMessage " + event +
                                    ": failed to parse json: " + e.getMessage());
                            z_2.a(this.completionHandlers.remove(msgId));
                            this.retransmitBuffers.remove(msgId);
                            this.retransmitCounts.remove(msgId);
                            reportProcessingError(applicationAction, null);
                            return;
                        }
                    } catch (RuntimeException ex) {
                        // Catches failures while reaching the outer members, such as a missing
                        // "payload" or "event" member, where calling toString or getAsString on
                        // null throws. Unlike the inner handler, it leaves the buffer and count in
                        // place.
                        Logger2.error("MessengerManager: onMessage " + incoming +
                                ": failed to parse json: " + ex.getMessage());
                        z_2.a(this.completionHandlers.get(msgId));
                        reportProcessingError(applicationAction, null);
                        return;
                    }

                }

                // Deliver the events once all of them have arrived
                List eventsToProcess = (List) this.retransmitBuffers.get(msgId);
                // Delivery happens when the buffer size equals the announced count. With a count
                // of 3, the first two messages return here and the third delivers. With a count of
                // 0 and an existing empty buffer, the sizes match at once and an empty list is
                // delivered. Without a buffer for the id, nothing is delivered.
                if (eventsToProcess == null || eventsToProcess.size() != countOfEvents) {
                    return;
                }

                cancelTimeout(msgId);
                retransmitCounts.remove(msgId);
                // The buffer is removed as it is handed over, so a late duplicate for this id
                // finds no buffer and returns at the size check.
                ListRangeEvent rtE = new ListRangeEvent(applicationAction, uid,
                        MessengerEventType.ON_RETRANSMIT_EVENTS, (List) this.retransmitBuffers.remove(msgId),
                        incomingEventMessage.getPayload().from_seq, incomingEventMessage.getPayload().to_seq);
                z_2.a(this.completionHandlers.remove(msgId));

                runAsync(() -> notifyRetransmitEvents(null, rtE));
                break;
            }

            case "isRead": {
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                String convId;
                long msgSeq;
                try {
                    JsonObject isRead = incomingEventMessage.getPayload().object.getAsJsonObject();
                    // Uses the "seq" inside the payload object, not the envelope seq, to identify
                    // the message that was read.
                    convId = isRead.get("conversation").getAsString();
                    msgSeq = isRead.get("seq").getAsLong();
                } catch (JsonParseException e) {
                    Logger2.error("MessengerManager: onMessage " + incoming +
                            ": failed to parse json: " + e.getMessage());
                    reportProcessingError(applicationAction, null);
                    return;
                }

                StringEvent isRd = new StringEvent(applicationAction, uid,
                        MessengerEventType.IS_READ, convId, msgSeq);

                runAsync(() -> notifyIsRead(null, isRd));
                break;
            }

            case "onSendMessage":
                // Message events are parsed into a MessageSource carrying the envelope seq; remove
                // and edit below follow the same flow with their own event types.
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                Source source = parseMessage(incomingEventMessage, seq);
                if (source == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                ExtendedEvent eve = new ExtendedEvent(applicationAction, uid,
                        MessengerEventType.ON_SEND_MESSAGE, source, seq, timestamp);
                runAsync(() -> notifySendMessage(null, eve));
                break;

            case "onRemoveMessage":
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                Source removedMessage = parseMessage(incomingEventMessage, seq);
                if (removedMessage == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                ExtendedEvent evR = new ExtendedEvent(applicationAction, uid,
                        MessengerEventType.ON_REMOVE_MESSAGE, removedMessage, seq, timestamp);
                runAsync(() -> notifyRemoveMessage(null, evR));
                break;

            case "onEditMessage":
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                Source editedMsg = parseMessage(incomingEventMessage, seq);
                if (editedMsg == null) {
                    reportProcessingError(applicationAction, null);
                    return;
                }

                ExtendedEvent evE = new ExtendedEvent(applicationAction, uid,
                        MessengerEventType.ON_EDIT_MESSAGE, editedMsg, seq, timestamp);
                runAsync(() -> notifyEditMessage(null, evE));
                break;

            case "onTyping":
                cancelTimeout(msgId);

                if (msgId != null) {
                    z_2.a(completionHandlers.remove(msgId));
                }

                String typConv;
                try {
                    // Only the "conversation" member is read; the event's seq comes from the
                    // envelope.
                    typConv = incomingEventMessage.getPayload().object.getAsJsonObject().get("conversation").getAsString();
                } catch (JsonParseException e) {
                    Logger2.error("MessengerManager: onMessage " + incoming +
                            ": failed to parse json: " + e.getMessage());
                    reportProcessingError(applicationAction, null);
                    return;
                }

                StringEvent bs = new StringEvent(applicationAction, uid,
                        MessengerEventType.ON_TYPING, typConv, seq);
                runAsync(() -> notifyTyping(null, bs));
                break;

            case "onError": {
                if (msgId == null) {
                    Logger2.error("MessengerManager: onError: unexpected message");
                    return;
                }

                // The timeout goes first; handleErrorResponse removes the handler itself later, on
                // the executor.
                cancelTimeout(msgId);

                // Get error code and description
                int code = incomingEventMessage.getPayload().code == null ? 0 : incomingEventMessage.getPayload().code;
                String description = incomingEventMessage.getPayload().description;

                CodedEvent codedEvent = new CodedEvent(applicationAction, MessengerEventType.ON_ERROR,
                        code, description);

                // Membership is captured now, on the scheduler thread, and passed to the async
                // task.
                boolean userHandlerExists = this.getUserHandlers.containsKey(msgId);
                boolean conversationHandlerExists = this.getConversationHandlers.containsKey(msgId);

                // For a batch fetch, the partial buffer and count are discarded immediately, so
                // any user or conversation still arriving for this id is no longer collected.
                if (userHandlerExists || conversationHandlerExists) {
                    this.retransmitBuffers.remove(msgId);
                    this.retransmitCounts.remove(msgId);
                }

                runAsync(() -> handleErrorResponse(userHandlerExists, msgId, codedEvent,
                        conversationHandlerExists));
                break;
            }

            default:
                Logger2.error("MessengerManager: onMessage: Unknown event type");
                break;
        }
    }

    // General helper methods
    private User parseUser(EventMessage incomingEventMessage) {
        // Returns the UserData deserialized from the payload object's JSON, or null when Gson
        // rejects it; callers treat null as a processing error.
        UserData userData;
        try {
            userData = gson.fromJson(incomingEventMessage.getPayload().object.toString(), UserData.class);
        } catch (JsonParseException e) {
            Logger2.error("MessengerManager: onMessage " + incomingEventMessage +
                    ": failed to parse json: " + e.getMessage());
            return null;
        }

        return userData;
    }

    /**
     * Deserializes a ConversationReference and stamps it with the envelope seq, since the seq
     * travels outside the object. A parse failure yields null.
     */
    private Conversation parseConversation(EventMessage incomingEventMessage, long seq) {
        ConversationReference conversation;
        try {
            conversation = gson.fromJson(incomingEventMessage.getPayload().object.toString(), ConversationReference.class);
            conversation.setSeq(seq);
        } catch (JsonParseException e) {
            Logger2.error("MessengerManager: onMessage " + incomingEventMessage +
                    ": failed to parse json: " + e.getMessage());
            return null;
        }

        return conversation;
    }

    /**
     * Collects the named array as longs. It returns an empty list when the payload object lacks
     * the field, and null on a Gson parse exception.
     */
    private List parseUserIdList(EventMessage incomingEventMessage, String fieldName) {
        List<Long> users = new ArrayList<>();
        try {
            JsonObject data = incomingEventMessage.getPayload().object.getAsJsonObject();
            if (data != null) {
                if (data.has(fieldName)) {
                    JsonArray usersArray = data.get(fieldName).getAsJsonArray();
                    if (usersArray != null) {
                        for (int i = 0; i < usersArray.size(); i++) {
                            users.add(usersArray.get(i).getAsLong());
                        }
                    }
                }
            }
        } catch (JsonParseException e) {
            Logger2.error("MessengerManager: onMessage " + incomingEventMessage +
                    ": failed to parse json: " + e.getMessage());
            return null;
        }

        return users;
    }

    /**
     * Follows the parseConversation pattern for messages: a MessageSource carrying the envelope
     * seq, or null on parse failure.
     */
    private Source parseMessage(EventMessage incomingEventMessage, long seq) {
        MessageSource messageSource;
        try {
            messageSource = gson.fromJson(incomingEventMessage.getPayload().object.toString(), MessageSource.class);
            messageSource.setSeq(seq);
        } catch (JsonParseException e) {
            Logger2.error("MessengerManager: onMessage " + incomingEventMessage +
                    ": failed to parse json: " + e.getMessage());
            return null;
        }

        return messageSource;
    }

    /**
     * Because failPendingRequests resets pollFuture to null, a reopen after a failure schedules a
     * new 220 ms poll, while a reopen during active polling leaves it running.
     */
    @Override
    public void onOpen() {
        // Runs on the scheduler thread, so it is ordered after any cleanup queued by onFail.
        scheduler.execute(() -> {
            // Start polling only if it is not scheduled yet
            if (this.pollFuture == null) {
                this.pollFuture = scheduler.scheduleAtFixedRate(pollTask, 0, 220, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Clears the flag under the lock right away but defers cleanup to the scheduler, so it cannot
     * interleave with an event being processed or with onOpen's restart.
     */
    @Override
    public void onFail(String s) {
        synchronized (this) {
            this.loggedIn = false;
        }

        scheduler.execute(() -> failPendingRequests());
    }

    @Override
    public void onMessage(BaseMessage message) {
        // Login success sets the flag under the object lock, matching the write in onFail.
        if (message instanceof LoginSuccessMessage) {
            synchronized (this) {
                Logger2.debug("MessengerManager: onMessage: client is logged in");
                this.loggedIn = true;
            }
        }

        // Everything other than an EventMessage stops here.
        if (!(message instanceof EventMessage)) {
            return;
        }

        // Queued on the single scheduler thread, so events are handled one at a time in the order
        // they were received.
        scheduler.execute(() -> processIncomingEvent(message));
    }
}

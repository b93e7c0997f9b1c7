/*
 * Translates wire strings into MessengerEventType and MessengerAction values, and sorts parsed
 * event types into conversation and message families. Both lookups start from an unknown constant
 * and replace it only when a case matches. Callers therefore always get a non-null enum, and bad
 * input never raises an exception. The two predicates take an already parsed event type and report
 * which family it belongs to.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class MessengerParser {
    /**
     * Maps an event name such as onSendMessage to its event type. Any unlisted text, for example
     * onsendmessage or onDeleteMessage, yields EVENT_UNKNOWN.
     */
    static MessengerEventType eventTypeOf(String text)
    {
        MessengerEventType type = MessengerEventType.EVENT_UNKNOWN;
        // This guard is needed because a switch on a null String throws NullPointerException; null
        // returns EVENT_UNKNOWN instead.
        if(text == null) return type;

        // A String switch compares with equals after hashing, so matching is exact and
        // case-sensitive. Surrounding spaces also prevent a match.
        switch (text)
        {
            // isRead is the only event name here without the on prefix, and actionOf accepts the
            // same text too.
            case "isRead":
                type = MessengerEventType.IS_READ;
                break;

            case "onCreateConversation":
                type = MessengerEventType.ON_CREATE_CONVERSATION;
                break;

            case "onEditConversation":
                type = MessengerEventType.ON_EDIT_CONVERSATION;
                break;

            case "onRemoveConversation":
                type = MessengerEventType.ON_REMOVE_CONVERSATION;
                break;

            case "onEditMessage":
                type = MessengerEventType.ON_EDIT_MESSAGE;
                break;

            case "onRemoveMessage":
                type = MessengerEventType.ON_REMOVE_MESSAGE;
                break;

            case "onSendMessage":
                type = MessengerEventType.ON_SEND_MESSAGE;
                break;

            case "onSetStatus":
                type = MessengerEventType.ON_SET_STATUS;
                break;

            case "onTyping":
                type = MessengerEventType.ON_TYPING;
                break;

            case "onEditUser":
                type = MessengerEventType.ON_EDIT_USER;
                break;

            case "onGetUser":
                type = MessengerEventType.ON_GET_USER;
                break;

            case "onSubscribe":
                type = MessengerEventType.ON_SUBSCRIBE;
                break;

            case "onUnsubscribe":
                type = MessengerEventType.ON_UNSUBSCRIBE;
                break;

            case "onGetSubscriptionList":
                type = MessengerEventType.ON_GET_SUBSCRIPTION_LIST;
                break;

            case "onGetConversation":
                type = MessengerEventType.ON_GET_CONVERSATION;
                break;

            case "onGetPublicConversations":
                type = MessengerEventType.ON_GET_PUBLIC_CONVERSATIONS;
                break;

            case "onRetransmitEvents":
                type = MessengerEventType.ON_RETRANSMIT_EVENTS;
                break;

            case "onError":
                type = MessengerEventType.ON_ERROR;
                break;
        }
        // With no default branch, unmatched text leaves the initial EVENT_UNKNOWN in place.
        return type;
    }

    /**
     * Maps a request action name such as sendMessage to its MessengerAction, using the same
     * start-unknown pattern as eventTypeOf. Null or unlisted text gives ACTION_UNKNOWN.
     */
    static MessengerAction actionOf(String text)
    {
        MessengerAction type = MessengerAction.ACTION_UNKNOWN;
        // Same null guard as in eventTypeOf, for the same reason.
        if(text == null) return type;

        switch (text)
        {
            case "createConversation":
                type = MessengerAction.CREATE_CONVERSATION;
                break;

            case "editConversation":
                type = MessengerAction.EDIT_CONVERSATION;
                break;

            case "removeConversation":
                type = MessengerAction.REMOVE_CONVERSATION;
                break;

            case "addParticipants":
                type = MessengerAction.ADD_PARTICIPANTS;
                break;

            case "removeParticipants":
                type = MessengerAction.REMOVE_PARTICIPANTS;
                break;

            case "editParticipants":
                type = MessengerAction.EDIT_PARTICIPANTS;
                break;

            case "joinConversation":
                type = MessengerAction.JOIN_CONVERSATION;
                break;

            case "leaveConversation":
                type = MessengerAction.LEAVE_CONVERSATION;
                break;

            case "getConversation":
                type = MessengerAction.GET_CONVERSATION;
                break;

            case "getConversations":
                type = MessengerAction.GET_CONVERSATIONS;
                break;

            case "getPublicConversations":
                type = MessengerAction.GET_PUBLIC_CONVERSATIONS;
                break;

            case "isRead":
                type = MessengerAction.IS_READ;
                break;

            case "editMessage":
                type = MessengerAction.EDIT_MESSAGE;
                break;

            // The accepted text is the singular manageNotification while the constant is plural,
            // so manageNotifications does not match and yields ACTION_UNKNOWN.
            case "manageNotification":
                type = MessengerAction.MANAGE_NOTIFICATIONS;
                break;

            case "removeMessage":
                type = MessengerAction.REMOVE_MESSAGE;
                break;

            case "sendMessage":
                type = MessengerAction.SEND_MESSAGE;
                break;

            case "setStatus":
                type = MessengerAction.SET_STATUS;
                break;

            case "typingMessage":
                type = MessengerAction.TYPING_MESSAGE;
                break;

            case "editUser":
                type = MessengerAction.EDIT_USER;
                break;

            case "getUser":
                type = MessengerAction.GET_USER;
                break;

            case "getUsers":
                type = MessengerAction.GET_USERS;
                break;

            case "subscribe":
                type = MessengerAction.SUBSCRIBE;
                break;

            case "unsubscribe":
                type = MessengerAction.UNSUBSCRIBE;
                break;

            case "getSubscriptionList":
                type = MessengerAction.GET_SUBSCRIPTION_LIST;
                break;

            case "retransmitEvents":
                type = MessengerAction.RETRANSMIT_EVENTS;
                break;
        }
        return type;
    }

    /**
     * True only for the create, edit and remove conversation events. Because enum constants are
     * compared by reference, null or EVENT_UNKNOWN simply gives false.
     */
    static boolean isConversationEvent(MessengerEventType type)
    {
        return type == MessengerEventType.ON_CREATE_CONVERSATION ||
                type == MessengerEventType.ON_EDIT_CONVERSATION ||
                type == MessengerEventType.ON_REMOVE_CONVERSATION;
    }

    /**
     * True only for the edit, remove and send message events. ON_TYPING and IS_READ, for example,
     * give false, as does null.
     */
    static boolean isMessageEvent(MessengerEventType type)
    {
        return type == MessengerEventType.ON_EDIT_MESSAGE ||
                type == MessengerEventType.ON_REMOVE_MESSAGE ||
                type == MessengerEventType.ON_SEND_MESSAGE;
    }
}

/*
 * Narrows EventHandler to a chat-specific type without adding any members.
 */
package com.valvinex.chat.managers;

import com.valvinex.arch.managers.handlers.EventHandler;

public interface ChatEventHandler extends EventHandler {
}

/*
 * Exposes an activity flag as a MutableStateFlow of Boolean, so holders can both read and write
 * it, on top of ActiveStateHolder.
 */
package com.valvinex.chat.managers;

import com.valvinex.arch.managers.notifications.ActiveStateHolder;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface ChatActivityManager extends ActiveStateHolder {
    MutableStateFlow<Boolean> isActive();
}

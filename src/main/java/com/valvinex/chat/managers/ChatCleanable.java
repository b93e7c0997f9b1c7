/*
 * Declares a single no-argument clear operation that returns nothing.
 */
package com.valvinex.chat.managers;

public interface ChatCleanable {
    void clear();
}

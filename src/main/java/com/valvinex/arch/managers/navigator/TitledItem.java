/*
 * Minimal contract for an item that exposes a title string.
 */
package com.valvinex.arch.managers.navigator;

public interface TitledItem {
    String getTitle();
}

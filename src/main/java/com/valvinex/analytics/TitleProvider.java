/*
 * Declares a single getter that returns a title string.
 */
package com.valvinex.analytics;

public interface TitleProvider {
    String getTitle2();
}

/*
 * Contract for deciding whether an implementation can handle a given deep-link string.
 */
package com.valvinex.deeplinks;

public interface DeepLinkMatcher {
    boolean canHandle(String deepLink);
}

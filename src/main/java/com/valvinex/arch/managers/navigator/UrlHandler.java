/*
 * Single-method contract that takes a URL string to handle.
 */
package com.valvinex.arch.managers.navigator;

public interface UrlHandler {
    void handle(String url);
}

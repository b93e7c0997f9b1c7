/*
 * Consumer that accepts one String message and returns nothing.
 */
package com.valvinex.base.domain;

public interface MessageSink {
    void accept(String message);
}

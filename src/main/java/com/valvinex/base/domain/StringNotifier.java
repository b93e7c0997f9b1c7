/*
 * Receives a String message through notify and returns nothing to the caller.
 */
package com.valvinex.base.domain;

public interface StringNotifier {
    void notify(String message);
}

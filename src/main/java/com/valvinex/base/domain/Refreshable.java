/*
 * Anything that can be reset with one call taking no arguments.
 */
package com.valvinex.base.domain;

public interface Refreshable {
    void reset();
}

/*
 * Single no-argument callback with no result, invoked for its side effect.
 */
package com.valvinex.userProfile.domain;

public interface ProfileCallback {
    void invoke();
}

/*
 * Listener whose onEvent receives one PhoneNumber value and returns nothing.
 */
package com.valvinex.base.domain;

import app.validation.PhoneNumber;

public interface EventListener {
    void onEvent(PhoneNumber event);
}

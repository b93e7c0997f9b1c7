/*
 * Factory that produces a ValraNoApplicationDraft with no input.
 */
package com.valvinex.valraNoBooking.domain;

import app.valrano.ValraNoApplicationDraft;

public interface TestFactory {
    ValraNoApplicationDraft invoke();
}

/*
 * Turns a PriceInfo into a String through its single format method.
 */
package com.valvinex.visits.domain;

import app.booking.slots.PriceInfo;

public interface VisitTitleFormatter {
    String format(PriceInfo priceInfo);
}

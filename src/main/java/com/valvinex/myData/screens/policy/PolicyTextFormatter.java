/*
 * Builds one display string from two VisitDateTime values, passed in order.
 */
package com.valvinex.myData.screens.policy;

import app.datetime2.VisitDateTime;

public interface PolicyTextFormatter {
    String formatText(VisitDateTime first, VisitDateTime second);
}

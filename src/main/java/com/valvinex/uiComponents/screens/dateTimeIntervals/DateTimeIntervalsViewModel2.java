/*
 * Contract for a date-time interval picker. Intervals are exposed as a StateFlow, while selection,
 * date range and filter changes are pushed in through methods.
 */
package com.valvinex.uiComponents.screens.dateTimeIntervals;

import melnevik.state.DateTimeInterval;
import melnevik.state.DateTimeIntervalsState;
import melnevik.state.DateTimeIntervalsUi;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public interface DateTimeIntervalsViewModel2 {

    abstract class Defaults {
        /**
         * The default reload does nothing.
         */
        public static void reload(DateTimeIntervalsViewModel2 $this) {
        }
    }

    StateFlow getIntervals();

    List getSelectedIntervals();

    void reload();

    void selectInterval(DateTimeInterval dateTimeInterval);

    void setDateRange(DateTimeIntervalsState dateTimeIntervalsState);

    void applyFilter(DateTimeIntervalsUi dateTimeIntervalsUi);
}

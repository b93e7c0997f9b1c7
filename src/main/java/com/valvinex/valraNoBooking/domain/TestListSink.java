package com.valvinex.valraNoBooking.domain;

import java.util.List;

/**
 * The List is raw, so draft element types are not checked when compiling.
 */
public interface TestListSink {
    void onListChanged(List testInputDrafts);
}

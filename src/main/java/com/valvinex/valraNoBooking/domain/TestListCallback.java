package com.valvinex.valraNoBooking.domain;

import java.util.List;

/**
 * The List is raw, so element types are not checked when compiling.
 */
public interface TestListCallback {
    void onItemsLoaded(List testInputDrafts);
}

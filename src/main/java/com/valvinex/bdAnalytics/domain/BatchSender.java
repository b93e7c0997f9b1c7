/*
 * Suspend-style sender that takes one List as a batch.
 */
package com.valvinex.bdAnalytics.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BatchSender {
    Object sendBatch(List list, Continuation continuation);
}

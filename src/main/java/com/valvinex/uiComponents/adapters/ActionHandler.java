/*
 * Declares a suspend-style handler that takes a j_2 action and a Continuation and returns Object.
 */
package com.valvinex.uiComponents.adapters;

import B3.j_2;

import kotlin.coroutines.Continuation;

public interface ActionHandler {

    Object handleAction(j_2 action, Continuation continuation);
}

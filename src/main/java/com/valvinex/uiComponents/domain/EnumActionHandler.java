/*
 * Suspending handler that receives an enum action and its argument array.
 */
package com.valvinex.uiComponents.domain;

import kotlin.coroutines.Continuation;

public interface EnumActionHandler {
    Object handle(Enum enumR, Object[] objArr, Continuation continuation);
}

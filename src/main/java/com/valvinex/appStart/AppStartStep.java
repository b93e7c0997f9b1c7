/*
 * Declares one Kotlin suspend-style step that takes a deeplink and a continuation and returns
 * Object.
 */
package com.valvinex.appStart;

import deeplink.Deeplink;

import kotlin.coroutines.Continuation;

public interface AppStartStep {

    Object execute(Deeplink deepLink, Continuation continuation);
}

/*
 * Declares two Kotlin suspend-style requests by URL: one with a FirebaseToken that completes with
 * Unit, and a paged one with a network-required flag and two function arguments.
 */
package com.valvinex.arch.api.main;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface MainRemoteSource {

    Object request(
            String url,
            FirebaseToken token,
            Continuation<? super Unit> continuation
    );


    Object requestPaged(
            String url,
            boolean isNetworkRequired,
            Function3 dataClass,
            Function2 cat,
            Continuation continuation
    );
}

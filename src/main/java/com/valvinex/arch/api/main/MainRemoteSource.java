package com.valvinex.arch.api.main;

import kotlin.coroutines.Continuation;

import pb.p_2;
import pb.q_2;

public interface MainRemoteSource {

    Object request(
            String url,
            FirebaseToken token,
            Continuation continuation
    );


    /**
     * Same continuation-passing shape as request: it returns either the result or a suspension
     * marker.
     */
    Object requestPaged(
            String url,
            boolean isNetworkRequired,
            q_2 dataClass,
            p_2 cat,
            Continuation continuation
    );
}

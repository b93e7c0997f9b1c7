package com.valvinex.legacyMainScreen.network;

import app.network.models.CallDoctorAtHomeRequest;

import kotlin.coroutines.Continuation;

/**
 * Both calls suspend, and the get and post variants share the leading string argument.
 */
public interface LegacyMainScreenApi {
    Object getMainScreen(String str, Continuation continuation);

    Object postMainScreen(String str, CallDoctorAtHomeRequest callDoctorAtHomeRequest, Continuation continuation);
}

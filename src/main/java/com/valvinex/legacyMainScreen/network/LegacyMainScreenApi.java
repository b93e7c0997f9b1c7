/*
 * Declares two suspending legacy main screen calls. getMainScreen takes a string and returns a
 * MainActionsResponse wrapped in a DataResponse. postMainScreen sends a string with a
 * CallDoctorAtHomeRequest and returns Unit.
 */
package com.valvinex.legacyMainScreen.network;

import app.network.models.CallDoctorAtHomeRequest;

import app.network.models.MainActionsResponse;
import com.valvinex.DataResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LegacyMainScreenApi {
    Object getMainScreen(String str, Continuation<? super DataResponse<MainActionsResponse>> continuation);

    Object postMainScreen(String str, CallDoctorAtHomeRequest callDoctorAtHomeRequest, Continuation<? super Unit> continuation);
}

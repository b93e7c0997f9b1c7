/*
 * Declares two handlers: one takes an ApiResult.Error with a callback, a state flow and a
 * three-argument boolean function over errors and an Integer; the other passes a Throwable to a
 * boolean callback.
 */
package com.valvinex.arch;

import com.valvinex.ApiResult;
import com.valvinex.ResponseError;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface FlowResultHandler {
    void handleResult(ApiResult.Error error, Function1<ApiResult.Error, Object> onSuccess, MutableStateFlow<ApiResult.Error> update, Function3<Object, List<ResponseError>, Integer, Boolean> flow);

    void handleError(Throwable error, Function1<Throwable, Boolean> onError);
}

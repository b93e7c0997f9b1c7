package com.valvinex.arch;

import com.valvinex.ApiResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface FlowResultHandler {
    void handleResult(ApiResult.Error error, Function1 onSuccess, MutableStateFlow update, Function3 flow);

    void handleError(Throwable error, Function1 onError);
}

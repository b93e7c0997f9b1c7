package com.valvinex.arch;

import com.valvinex.ApiResult;

import kotlinx.coroutines.flow.i_2;

import pb.l_2;
import pb.q_2;

public interface FlowResultHandler {
    void handleResult(ApiResult.Error error, l_2 onSuccess, i_2 update, q_2 flow);

    void handleError(Throwable error, l_2 onError);
}

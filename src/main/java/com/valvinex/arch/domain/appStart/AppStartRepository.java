/*
 * Exposes a boolean flow and an error flow, sets status from a scope plus a deeplink flow, and
 * offers a reset.
 */
package com.valvinex.arch.domain.appStart;

import com.valvinex.ApiResult;
import deeplink.Deeplink;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public interface AppStartRepository {

    Flow<Boolean> getStartFlow();

    void setStartStatus(
            CoroutineScope status,
            Flow<Deeplink> flow
    );

    void resetStart();

    Flow<ApiResult.Error> getStartStatusFlow();
}

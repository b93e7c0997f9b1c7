/*
 * Declares a suspending load whose result is the main actions wrapped in an ApiResult.
 */
package com.valvinex.legacyMainScreen.domain;

import app.main.model.MainActions;
import com.valvinex.ApiResult;

import kotlin.coroutines.Continuation;

public interface LegacyMainScreenLoader {
    Object load(Continuation<? super ApiResult<MainActions>> continuation);
}

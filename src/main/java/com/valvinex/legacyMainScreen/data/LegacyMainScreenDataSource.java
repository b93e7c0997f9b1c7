/*
 * Declares a suspending fetch of the legacy main screen. It takes three strings and a flag, and
 * its result is an ApiResult<Unit>.
 */
package com.valvinex.legacyMainScreen.data;

import com.valvinex.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LegacyMainScreenDataSource {
    Object fetchScreen(String str, String str2, boolean z, String str3, Continuation<? super ApiResult<Unit>> continuation);
}

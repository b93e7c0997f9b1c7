package com.valvinex.legacyMainScreen.data;

import kotlin.coroutines.Continuation;

public interface LegacyMainScreenDataSource {
    /**
     * Suspending fetch: the returned Object is the result or the coroutine suspension marker.
     */
    Object fetchScreen(String str, String str2, boolean z, String str3, Continuation continuation);
}

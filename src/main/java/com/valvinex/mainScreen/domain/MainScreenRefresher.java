/*
 * Declares a suspending refresh whose Either holds an EnvironmentUrlProvider.UrlResult on the left
 * or a Url on the right.
 */
package com.valvinex.mainScreen.domain;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;
import kotlin.coroutines.Continuation;

public interface MainScreenRefresher {
    Object refresh(Continuation<? super Either<EnvironmentUrlProvider.UrlResult, Url>> continuation);
}

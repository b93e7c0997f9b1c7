/*
 * Declares a suspending load whose Either holds an UpdateMainScreenError or Unit.
 */
package com.valvinex.mainScreen.domain;

import arrow.core.Either;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MainScreenLoader {
    Object load(Continuation<? super Either<UpdateMainScreenError, Unit>> continuation);
}

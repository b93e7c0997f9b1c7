/*
 * Declares login flows as suspending calls taking a Continuation: sign-in, sign-up and
 * code-confirmed sign-up by phone. It also provides reset, an event handler and a boolean
 * StateFlow.
 */
package com.valvinex.arch.managers.login;

import com.valvinex.arch.managers.handlers.EventHandler;
import kotlin.coroutines.Continuation;

/**
 * Login methods:
 *   - [signIn] — вход
 *   - [signUp] — регистрация
 *   - [signUpWithCode] — регистрация с кодом
 */
public interface LoginManager extends LoginManagerState {
    Object signIn(String phone, String password, Continuation continuation);

    Object signUp(String phone, String password, Continuation continuation);

    Object signUpWithCode(String phone, String smsId, String code, Continuation continuation);

    void reset();

    EventHandler getHandler();

    kotlinx.coroutines.flow.StateFlow<Boolean> getState();
}

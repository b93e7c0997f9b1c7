/*
 * Defines suspending auth operations that resume with an arrow Either: the left side holds
 * AuthService.ErrorDetails and the right side holds the operation's payload. The exception is
 * submitForm, whose Continuation is untyped. Callers must run these in a coroutine and handle both
 * branches. getSession, signUp, confirm and sendCode carry a plain Object on the right, so no
 * typed payload reaches the caller from them.
 */
package com.valvinex.auth.domain;

public interface AuthRepository {
   public abstract java.lang.Object getSession(kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, java.lang.Object>> $completion);

   /**
    * Takes only a phone number and succeeds with a LoginData DataResponse.
    */
   public abstract java.lang.Object signIn(java.lang.String phone, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, com.valvinex.DataResponse<com.valvinex.arch.api.auth.LoginData>>> $completion);

   public abstract java.lang.Object signUp(java.lang.String phone, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, java.lang.Object>> $completion);

   public abstract java.lang.Object confirm(java.lang.String phone,
   auth.network.models.VerifySmsRequestNetwork request, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, java.lang.Object>> $completion);

   /**
    * Takes no arguments besides the Continuation and succeeds with a SessionDataNetwork.
    */
   public abstract java.lang.Object logout(kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, auth.network.models.SessionDataNetwork>> $completion);

   public abstract java.lang.Object changePassword(java.lang.String phone,
   auth.network.models.ActivateRequest request, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, com.valvinex.DataResponse<auth.network.models.ActivateDataNetwork>>> $completion);

   public abstract java.lang.Object sendCode(java.lang.String phone,
   auth.network.models.UpdatePasswordRequest request, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, java.lang.Object>> $completion);

   /**
    * Uses the same VerifySmsRequestNetwork request type as confirm but takes a code instead of a
    * phone, and it is the one member whose success yields a TokenDataNetwork.
    */
   public abstract java.lang.Object checkCode(java.lang.String code,
   auth.network.models.VerifySmsRequestNetwork request, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, app.network.auth.TokenDataNetwork>> $completion);

   public abstract java.lang.Object updateAccount(java.lang.String phone,
   auth.network.models.LoginRequestNetwork request, kotlin.coroutines.Continuation<? super arrow.core.Either<com.valvinex.auth.domain.AuthService.ErrorDetails, auth.network.models.ApiLoginDataNetwork>> $completion);

   /**
    * This is the only member that takes a token and an untyped Continuation, so its result type is
    * left to implementations.
    */
   public abstract java.lang.Object submitForm(
   java.lang.String token,
   auth.network.models.ConsentRequest request, kotlin.coroutines.Continuation $completion);
}

/*
 * Suspendable data-access contract for account operations: token lookup, user and profile reads,
 * profile update, status check, registration, refresh, update and delete. Every method except
 * getToken takes a Kotlin Continuation and returns Object, which is how Kotlin suspend functions
 * look from Java, so callers must invoke them from a coroutine. getProfile resumes with an arrow
 * Either, while updateProfile and update resume with an ApiResult.
 */
package com.valvinex.arch.repository;

public interface DataRepository {
   public abstract java.lang.String getToken();

   public abstract java.lang.Object getUser(kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object getProfile(java.lang.String acceptLanguage, kotlin.coroutines.Continuation<? super arrow.core.Either<?, auth.network.models.SmsCodeResponseNetwork>> $completion);

   /**
    * The block receives a TokenDataNetwork while the call runs, and update takes a block of the
    * same shape. Here the ApiResult wraps a LoginData DataResponse, whereas update's ApiResult
    * wraps only Unit.
    */
   public abstract java.lang.Object updateProfile(java.lang.String token, java.lang.String acceptLanguage, kotlin.jvm.functions.Function1<? super app.network.auth.TokenDataNetwork, kotlin.Unit> block, kotlin.coroutines.Continuation<? super com.valvinex.ApiResult<com.valvinex.DataResponse<com.valvinex.arch.api.auth.LoginData>>> $completion);

   public abstract java.lang.Object checkStatus(java.lang.String token, java.lang.String acceptLanguage, kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object register(java.lang.String phone, java.lang.String email, java.lang.String acceptLanguage, kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object refresh(kotlin.coroutines.Continuation $completion);

   public abstract java.lang.Object update(java.lang.String phone, java.lang.String code, kotlin.jvm.functions.Function1<? super app.network.auth.TokenDataNetwork, kotlin.Unit> block, kotlin.coroutines.Continuation<? super com.valvinex.ApiResult<kotlin.Unit>> $completion);

   public abstract java.lang.Object delete(java.lang.String phone, java.lang.String code, kotlin.coroutines.Continuation $completion);
}

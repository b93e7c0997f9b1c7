package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartySignIn {
   /**
    * Suspend function that returns its result, or COROUTINE_SUSPENDED.
    */
   public abstract java.lang.Object signIn(kotlin.coroutines.Continuation $completion);
}

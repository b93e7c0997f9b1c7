package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartySessionChecker {
   /**
    * Suspend function that returns its result, or COROUTINE_SUSPENDED.
    */
   public abstract java.lang.Object check(kotlin.coroutines.Continuation $completion);
}

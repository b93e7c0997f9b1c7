package com.valvinex.authWithThirdParty.domain;

public interface ThirdPartyLoader {
   /**
    * Suspend function that returns its result, or COROUTINE_SUSPENDED.
    */
   public abstract java.lang.Object load(kotlin.coroutines.Continuation $completion);
}

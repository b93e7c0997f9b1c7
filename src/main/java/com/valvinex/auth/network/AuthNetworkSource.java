package com.valvinex.auth.network;

public interface AuthNetworkSource {
   /**
    * The caller passes the language on every call.
    */
   public abstract java.lang.Object fetchAuth(java.lang.String lang, kotlin.coroutines.Continuation $completion);
}

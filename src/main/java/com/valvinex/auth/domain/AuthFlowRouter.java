/*
 * Opens the auth flow at a given start screen, with an optional entry source string. DefaultImpls
 * serves Java callers of the default-argument form: they pass a bit mask that marks omitted
 * arguments, and the helper fills in the defaults before delegating to the router.
 */
package com.valvinex.auth.domain;

public interface AuthFlowRouter {
   public abstract void showAuthFlow(com.valvinex.auth.domain.StartScreen startScreen, java.lang.String entrySource);

   abstract class DefaultImpls {
      // Bit 2 of the mask means entrySource was omitted and defaults to null.
      public static void showAuthFlow$default(com.valvinex.auth.domain.AuthFlowRouter router, com.valvinex.auth.domain.StartScreen startScreen, java.lang.String entrySource, int mask, java.lang.Object marker) {
         // A non-null marker signals a super call, which this helper refuses, so it throws before
         // anything is dispatched.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAuthFlow");
         }
         // For example, mask 0 forwards entrySource unchanged, while mask 2 or 3 discards whatever
         // was passed and forwards null.
         router.showAuthFlow(startScreen, (mask & 2) != 0 ? null : entrySource);
      }
   }
}

/*
 * Declares a suspending authorize call that takes AuthTokens and an untyped Continuation. It also
 * declares an AuthOutcome type whose AuthOutcomeDefault is a stateless singleton: the private
 * constructor leaves instance as the only object, so comparing by reference is enough.
 */
package com.valvinex.auth.domain;

public interface AuthUseCase {
   public abstract java.lang.Object authorize(
   com.valvinex.AuthTokens tokens, kotlin.coroutines.Continuation $completion);

   public interface AuthOutcome {
      final class AuthOutcomeDefault implements com.valvinex.auth.domain.AuthUseCase.AuthOutcome {
         public static final com.valvinex.auth.domain.AuthUseCase.AuthOutcome.AuthOutcomeDefault instance = new com.valvinex.auth.domain.AuthUseCase.AuthOutcome.AuthOutcomeDefault();

         private AuthOutcomeDefault() {
            super();
         }
      }
   }
}

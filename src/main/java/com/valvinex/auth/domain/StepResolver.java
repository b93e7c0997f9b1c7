/*
 * Resolves a list of AuthStep values into an arrow Either: Right with Unit when resolution
 * succeeds, Left with a StepResult when it fails. StepResult has two singleton failures,
 * UnknownStep and StepNotAvailable. Each has a private constructor and a public instance, and its
 * equals accepts any object of the same class, so comparing by value and by reference give the
 * same answer.
 */
package com.valvinex.auth.domain;

public interface StepResolver {
   public abstract arrow.core.Either<com.valvinex.auth.domain.StepResolver.StepResult, kotlin.Unit> resolve(
   java.util.List<app.authflow.AuthStep> steps);

   /**
    * Failure outcomes of resolving the next step.
    */
   public interface StepResult {
      final class UnknownStep implements com.valvinex.auth.domain.StepResolver.StepResult {
         public static final com.valvinex.auth.domain.StepResolver.StepResult.UnknownStep instance = new com.valvinex.auth.domain.StepResolver.StepResult.UnknownStep();

         private UnknownStep() {
            super();
         }

         /**
          * Equality depends only on the class because the type has no fields. The identity check
          * just returns early when both sides are the same reference.
          */
         @java.lang.Override
         public boolean equals(java.lang.Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof com.valvinex.auth.domain.StepResolver.StepResult.UnknownStep)) {
               return false;
            }
            return true;
         }

         @java.lang.Override
         public int hashCode() {
            // A fixed constant, which stays consistent with equals because all UnknownStep objects
            // are equal to one another.
            return -1463483341;
         }

         @java.lang.Override
         public java.lang.String toString() {
            // Returns the bare class name, with no instance data, because there is none.
            return "UnknownStep";
         }
      }

      final class StepNotAvailable implements com.valvinex.auth.domain.StepResolver.StepResult {
         public static final com.valvinex.auth.domain.StepResolver.StepResult.StepNotAvailable instance = new com.valvinex.auth.domain.StepResolver.StepResult.StepNotAvailable();

         private StepNotAvailable() {
            super();
         }

         @java.lang.Override
         public boolean equals(java.lang.Object o) {
            if (this == o) {
               return true;
            }
            if (!(o instanceof com.valvinex.auth.domain.StepResolver.StepResult.StepNotAvailable)) {
               return false;
            }
            return true;
         }

         @java.lang.Override
         public int hashCode() {
            // A fixed constant that differs from UnknownStep's, so the two failures hash
            // differently.
            return -1127437755;
         }

         @java.lang.Override
         public java.lang.String toString() {
            return "StepNotAvailable";
         }
      }
   }
}

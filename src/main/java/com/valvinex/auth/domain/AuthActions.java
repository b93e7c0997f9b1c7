/*
 * Collects the event callbacks of an auth screen (submit, next, back, skip, cancel and retry) plus
 * a setter that toggles a loading flag.
 */
package com.valvinex.auth.domain;

public interface AuthActions {
   public abstract void onSubmit();

   public abstract void onNext();

   public abstract void onBack();

   public abstract void onSkip();

   public abstract void onCancel();

   public abstract void onRetry();

   public abstract void setLoading(boolean loading);
}

/*
 * Abstract androidx ViewModel for a welcome screen: a sign-in enabled flag, plus click handlers
 * for Google, Apple, email, phone and back.
 */
package com.valvinex.auth.screens.welcome;

public abstract class WelcomeViewModel extends androidx.lifecycle.ViewModel {

   public abstract boolean isSignInEnabled();

   public abstract void onGoogleClick();

   public abstract void onAppleClick();

   public abstract void onEmailClick();

   public abstract void onPhoneClick();

   public abstract void onBackClick();
}

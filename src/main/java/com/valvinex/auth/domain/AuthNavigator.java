/*
 * Declares a single navigation command that takes a StartScreen as its target.
 */
package com.valvinex.auth.domain;

public interface AuthNavigator {
   public abstract void navigate(
   com.valvinex.auth.domain.StartScreen route);
}

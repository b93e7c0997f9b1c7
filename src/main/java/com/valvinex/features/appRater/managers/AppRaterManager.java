/*
 * Declares one suspending call that shows a rating prompt, resuming through its continuation.
 */
package com.valvinex.features.appRater.managers;

import kotlin.coroutines.Continuation;

public interface AppRaterManager {
   Object showRatingPrompt(Continuation continuation);
}

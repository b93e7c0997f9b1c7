/*
 * Compose content body wrapped as a two-argument function, so the runtime can call it with a
 * Composer and a change bitmask. render either skips when the runtime allows it, or emits one call
 * into IconKt. When tracing is on, that work is bracketed by trace events. WelcomeScreenSingletons
 * wraps the singleton INSTANCE as a composable lambda, using the same key that is passed to
 * traceEventStart.
 */
package com.valvinex.authWithThirdParty.screens.welcome;

import J.c_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.y0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class WelcomeScreenContent implements Function2 {
   public static final com.valvinex.authWithThirdParty.screens.welcome.WelcomeScreenContent INSTANCE = new com.valvinex.authWithThirdParty.screens.welcome.WelcomeScreenContent();

   public final void render(
   Composer $composer, int $changed) {
      // Rendering is skipped only when the low two bits of $changed equal 2 and the composer
      // allows skipping. For example, $changed 6 gives 6 & 3 = 2 and skips, while $changed 1 gives
      // 1 and renders.
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         // The tracing calls are paired: traceEventEnd runs only when tracing is in progress,
         // mirroring traceEventStart. The key matches the one used in WelcomeScreenSingletons.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-242438451, $changed, -1,
                  "com.valvinex.authWithThirdParty.screens.welcome.ComposableSingletons$TidAuthWelcomeScreenKt.lambda-1.<anonymous> (TidAuthWelcomeScreen.kt:71)");
         }
         IconKt.a(c_2.c(t1.b_2.a, $composer, 0), null, null, y0_2.b.e(), $composer, 3120, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   @java.lang.Override
   public java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
      // Unboxes the arguments and returns Unit because Function2 must return an Object. A changed
      // argument that is not a Number would throw ClassCastException.
      render((Composer) composer, ((java.lang.Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

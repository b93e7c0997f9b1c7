/*
 * Holds the composable lambda built once at class load from WelcomeScreenContent.INSTANCE, with
 * key -242438451 and tracking off, and exposes it through getContent.
 */
package com.valvinex.authWithThirdParty.screens.welcome;

public final class WelcomeScreenSingletons {
   public static final com.valvinex.authWithThirdParty.screens.welcome.WelcomeScreenSingletons INSTANCE = new com.valvinex.authWithThirdParty.screens.welcome.WelcomeScreenSingletons();

   /**
    * The field is static and not final, so reassigning it changes what every later getContent call
    * returns.
    */
   public static kotlin.jvm.functions.Function2 content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-242438451, false, com.valvinex.authWithThirdParty.screens.welcome.WelcomeScreenContent.INSTANCE);

   public final kotlin.jvm.functions.Function2 getContent() {
      return content;
   }
}

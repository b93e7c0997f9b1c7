/*
 * Compose function that draws a drawable resource as an image tinted with the theme's icon colour.
 * The $changed and $default bit masks mark arguments as unchanged or omitted so that the body can
 * be skipped. A restart lambda registered at the end re-invokes the function with the same
 * arguments.
 */
package com.valvinex.document.view;

import J.c_2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.G0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.v0_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.z0_2;

import com.valvinex.uiComponents.compose.theme.ThemeAccessors;

import gb.u_2;

public abstract class DrawableResourceImageKt {
   public static final void DrawableResourceImage(int imageRes, g_2 modifier, h_2 $composer, int $changed, int $default) {
      $composer = $composer.h(1230395554);
      int $dirty = $changed;
      // Bit 1 of $default means imageRes was omitted. Otherwise, unless $changed already fills
      // mask 6, $dirty records 4 when $composer.d reports a change and 2 when it does not.
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | (($composer.d(imageRes) ? 4 : 2));
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= (($composer.R(modifier) ? 32 : 16));
      }

      // Example: with $changed 0 and $default 2, and with d false, $dirty is 2|48 = 50. Since 50 &
      // 19 = 18, the body is skipped if $composer.i() is true. With d true, $dirty is 52 and 52 &
      // 19 = 16, so the image is drawn.
      if (($dirty & 19) == 18 && $composer.i()) {
         $composer.I();
      } else {
         if (($default & 2) != 0) {
            modifier = g_2.a;
         }

         if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.S(1230395554, $dirty, -1, "com.valvinex.document.view.DrawableResourceImage (DrawableResourceImage.kt:18)");
         }

         ImageKt.a(
            c_2.c(imageRes, $composer, $dirty & 14),
            null,
            SizeKt.q(modifier, P.h_2.q(24)),
            null,
            null,
            0.0F,
            z0_2.a_2.b(z0_2.b, ThemeAccessors.INSTANCE.getColors($composer, ThemeAccessors.$stable).getIconTint(), 0, 2, null),
            $composer,
            48,
            56
         );
         if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.R();
         }
      }

      G0_2 endRestartGroup = $composer.k();
      if (endRestartGroup != null) {
         // The lambda needs an effectively final copy because modifier may have been replaced by
         // g_2.a above.
         g_2 finalModifier = modifier;
         endRestartGroup.a((composer, force) -> DrawableResourceImage$lambda$0(imageRes, finalModifier, $changed, $default, (h_2) composer, (Integer) force));
      }
   }

   private static final u_2 DrawableResourceImage$lambda$0(int imageRes, g_2 modifier, int $changed, int $default, h_2 $composer, int $force) {
      DrawableResourceImage(imageRes, modifier, $composer, v0_2.a($changed | 1), $default);
      return u_2.a;
   }
}

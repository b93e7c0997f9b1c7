/*
 * Holds one shared Locale for Russian in Russia, built once at class load.
 */
package com.valvinex.utils;

import java.util.Locale;

public abstract class RuLocales {
    public static final Locale getRuLocale() {
        return ruLocale;
    }

    private static final Locale ruLocale = new Locale("ru", "RU");
}

/*
 * Returns the JVM default locale, read again on every call.
 */
package com.valvinex

import java.util.Locale

class SystemLocaleProvider : LocaleProvider {
  override fun currentLocale(): Locale {
    return Locale.getDefault()
  }
}

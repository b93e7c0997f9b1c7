/*
 * Elvis helpers: nonNullOrDefault never returns null, while firstNonNull returns null when both
 * sides are null.
 */
package com.valvinex.base.extensions

infix fun <T : Any> T?.nonNullOrDefault(notNullValue: T): T = this ?: notNullValue
infix fun <T : Any> T?.firstNonNull(fallback: T?): T? = this ?: fallback

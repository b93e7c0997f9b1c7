/*
 * Fails fast, naming the property, when a required value is null.
 */
package com.valvinex.base.utils

fun <T : Any> T?.requireNonNullProperty(propertyName: String): T = requireNotNull(this) { "$propertyName == null" }

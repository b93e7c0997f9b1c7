/*
 * Declares no members and, being abstract, cannot be instantiated directly.
 */
package com.valvinex.uiComponents.compose.utils;

public abstract class ComposeUtilsHelpers {
}

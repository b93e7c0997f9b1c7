/*
 * Turns one input String into an output String via translate.
 */
package com.valvinex.base.domain;

public interface Translator {
    String translate(String input);
}

/*
 * Holds constant strings: a sample label and the ruble sign. The private constructor allows only
 * the shared Instance.
 */
package com.valvinex.base.domain;

public final class DefaultLabels {
    public static final DefaultLabels Instance = new DefaultLabels();
    public static final String label = "«Пример»";
    public static final String rubbles = "₽";

    private DefaultLabels() {
    }

    public final String getLabel() {
        return label;
    }
}

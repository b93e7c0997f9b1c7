package com.valvinex.base.domain;

/**
 * Single shared label holder. The private constructor keeps Instance as the only object.
 */
public final class DefaultLabels {
    public static final DefaultLabels Instance = new DefaultLabels();
    private static String label = "«Пример»";

    private DefaultLabels() {
    }

    public final String getLabel() {
        return label;
    }
}

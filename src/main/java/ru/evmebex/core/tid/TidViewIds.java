/*
 * Copies three view identifiers from R.id into static final constants when the class loads; the
 * private constructor prevents instances.
 */
package ru.evmebex.core.tid;

public final class TidViewIds {
    public static final int firstViewId;

    public static final int secondViewId;

    public static final int thirdViewId;

    static {
        firstViewId = R.id.tid_first_view;
        secondViewId = R.id.tid_second_view;
        thirdViewId = R.id.tid_third_view;
    }

    private TidViewIds() {
    }
}

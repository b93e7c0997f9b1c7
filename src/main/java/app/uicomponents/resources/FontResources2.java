/*
 * Caches five font resources behind lazily computed values. The static initializer only creates
 * the Lazy wrappers, and the first call to a getFontN runs the matching loadFontN, which fetches
 * the value from FontResources. Later calls return the stored value.
 */
package app.uicomponents.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.c_2;

final class FontResources2 {
    public static final FontResources2 instance = new FontResources2();
    /**
     * These use Kotlin lazy in its default synchronized mode, so each loader runs at most once
     * even with concurrent callers. If a loader throws, nothing is stored and the next call tries
     * again.
     */
    private static final Lazy lazyFont1;
    private static final Lazy lazyFont2;
    private static final Lazy lazyFont3;
    private static final Lazy lazyFont4;
    private static final Lazy lazyFont5;

    private FontResources2() {
    }

    private static final c_2 loadFont1() {
        return FontResources.getCeraCondensedBlackFont();
    }

    private static final c_2 loadFont2() {
        return FontResources.getStyreneBoldFont();
    }

    private static final c_2 loadFont3() {
        return FontResources.getStyreneLightFont();
    }

    private static final c_2 loadFont4() {
        return FontResources.getStyreneMediumFont();
    }

    private static final c_2 loadFont5() {
        return FontResources.getStyreneRegularFont();
    }

    public final c_2 getFont1() {
        return (c_2) lazyFont1.getValue();
    }

    public final c_2 getFont2() {
        return (c_2) lazyFont2.getValue();
    }

    public final c_2 getFont3() {
        return (c_2) lazyFont3.getValue();
    }

    public final c_2 getFont4() {
        return (c_2) lazyFont4.getValue();
    }

    public final c_2 getFont5() {
        return (c_2) lazyFont5.getValue();
    }

    static {
        lazyFont1 = LazyKt.lazy(() -> loadFont1());
        lazyFont2 = LazyKt.lazy(() -> loadFont2());
        lazyFont3 = LazyKt.lazy(() -> loadFont3());
        lazyFont4 = LazyKt.lazy(() -> loadFont4());
        lazyFont5 = LazyKt.lazy(() -> loadFont5());
    }
}

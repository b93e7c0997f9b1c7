/*
 * Provides thirteen string resources, each read from StringResources2 once and then cached. Static
 * initialization builds one Kotlin Lazy around each loadStringN, and the matching getStringN reads
 * it. StringResources2 is therefore called only on the first request for a given string, and every
 * later request returns the stored s_2 value. Callers use the single instance field, since the
 * constructor is private.
 */
package app.uicomponents.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.s_2;

final class StringResources {
    public static final StringResources instance = new StringResources();
    /**
     * The fields are listed in text order (1, then 10 to 13, then 2 to 9), and that order means
     * nothing. Pairing is by the shared number: getString12 reads lazyString12, which is filled by
     * loadString12.
     */
    private static final Lazy lazyString1;
    private static final Lazy lazyString10;
    private static final Lazy lazyString11;
    private static final Lazy lazyString12;
    private static final Lazy lazyString13;
    private static final Lazy lazyString2;
    private static final Lazy lazyString3;
    private static final Lazy lazyString4;
    private static final Lazy lazyString5;
    private static final Lazy lazyString6;
    private static final Lazy lazyString7;
    private static final Lazy lazyString8;
    private static final Lazy lazyString9;

    private StringResources() {
    }

    /**
     * Each loader just forwards to one StringResources2 getter. The number only marks position, so
     * loadString7 yields the interpunct string and loadString13 yields the try-again string.
     */
    private static final s_2 loadString1() {
        return StringResources2.getCloseConfirmationCloseString();
    }

    private static final s_2 loadString2() {
        return StringResources2.getCloseConfirmationDontCloseString();
    }

    private static final s_2 loadString3() {
        return StringResources2.getCloseConfirmationTitleString();
    }

    private static final s_2 loadString4() {
        return StringResources2.getContinueButtonString();
    }

    private static final s_2 loadString5() {
        return StringResources2.getErrorSubtitleString();
    }

    private static final s_2 loadString6() {
        return StringResources2.getErrorTitleString();
    }

    private static final s_2 loadString7() {
        return StringResources2.getInterpunctString();
    }

    private static final s_2 loadString8() {
        return StringResources2.getSaveString();
    }

    private static final s_2 loadString9() {
        return StringResources2.getSelectAnyDateString();
    }

    private static final s_2 loadString10() {
        return StringResources2.getSelectDateContinueString();
    }

    private static final s_2 loadString11() {
        return StringResources2.getSelectDateLabelString();
    }

    private static final s_2 loadString12() {
        return StringResources2.getSomethingWentWrongString();
    }

    private static final s_2 loadString13() {
        return StringResources2.getTryAgainString();
    }

    /**
     * The cast is needed because the Lazy field is untyped, and it holds because every loader
     * returns s_2. Lazy defaults to synchronized mode, so concurrent first calls still run the
     * loader only once. A loader that throws leaves nothing cached and is retried on the next
     * call.
     */
    public final s_2 getString1() {
        return (s_2) lazyString1.getValue();
    }

    public final s_2 getString2() {
        return (s_2) lazyString2.getValue();
    }

    public final s_2 getString3() {
        return (s_2) lazyString3.getValue();
    }

    public final s_2 getString4() {
        return (s_2) lazyString4.getValue();
    }

    public final s_2 getString5() {
        return (s_2) lazyString5.getValue();
    }

    public final s_2 getString6() {
        return (s_2) lazyString6.getValue();
    }

    public final s_2 getString7() {
        return (s_2) lazyString7.getValue();
    }

    public final s_2 getString8() {
        return (s_2) lazyString8.getValue();
    }

    public final s_2 getString9() {
        return (s_2) lazyString9.getValue();
    }

    public final s_2 getString10() {
        return (s_2) lazyString10.getValue();
    }

    public final s_2 getString11() {
        return (s_2) lazyString11.getValue();
    }

    public final s_2 getString12() {
        return (s_2) lazyString12.getValue();
    }

    public final s_2 getString13() {
        return (s_2) lazyString13.getValue();
    }

    static {
        // This only wraps the loaders and runs none of them, so loading the class performs no
        // string lookups.
        lazyString1 = LazyKt.lazy(() -> loadString1());
        lazyString2 = LazyKt.lazy(() -> loadString2());
        lazyString3 = LazyKt.lazy(() -> loadString3());
        lazyString4 = LazyKt.lazy(() -> loadString4());
        lazyString5 = LazyKt.lazy(() -> loadString5());
        lazyString6 = LazyKt.lazy(() -> loadString6());
        lazyString7 = LazyKt.lazy(() -> loadString7());
        lazyString8 = LazyKt.lazy(() -> loadString8());
        lazyString9 = LazyKt.lazy(() -> loadString9());
        lazyString10 = LazyKt.lazy(() -> loadString10());
        lazyString11 = LazyKt.lazy(() -> loadString11());
        lazyString12 = LazyKt.lazy(() -> loadString12());
        lazyString13 = LazyKt.lazy(() -> loadString13());
    }
}

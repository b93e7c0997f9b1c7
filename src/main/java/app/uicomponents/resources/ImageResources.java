/*
 * Supplies ten image resources, each fetched from ImageResources2 only on first use and kept
 * afterwards. The static block wraps each loadImageN in a Kotlin Lazy without calling it.
 * getImageN reads that Lazy, so the first call runs the loader and later calls return the same
 * stored b_2 value. Callers reach the getters through the single instance field.
 */
package app.uicomponents.resources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.b_2;

final class ImageResources {
    public static final ImageResources instance = new ImageResources();
    /**
     * The fields are declared in text order, which puts lazyImage10 before lazyImage2. What pairs
     * up is the shared number: getImage10 reads lazyImage10, which runs loadImage10.
     */
    private static final Lazy lazyImage1;
    private static final Lazy lazyImage10;
    private static final Lazy lazyImage2;
    private static final Lazy lazyImage3;
    private static final Lazy lazyImage4;
    private static final Lazy lazyImage5;
    private static final Lazy lazyImage6;
    private static final Lazy lazyImage7;
    private static final Lazy lazyImage8;
    private static final Lazy lazyImage9;

    private ImageResources() {
    }

    /**
     * Each loader only forwards to one ImageResources2 getter. The number reflects position and
     * not content; for example, loadImage7 returns the star 34dp drawable.
     */
    private static final b_2 loadImage1() {
        return ImageResources2.getBoxDrawable();
    }

    private static final b_2 loadImage2() {
        return ImageResources2.getChevronDrawable();
    }

    private static final b_2 loadImage3() {
        return ImageResources2.getArrowLeftDrawable();
    }

    private static final b_2 loadImage4() {
        return ImageResources2.getAvatarPlaceholder40Drawable();
    }

    private static final b_2 loadImage5() {
        return ImageResources2.getPlus24Drawable();
    }

    private static final b_2 loadImage6() {
        return ImageResources2.getProfileRowDrawable();
    }

    private static final b_2 loadImage7() {
        return ImageResources2.getStar34dpDrawable();
    }

    private static final b_2 loadImage8() {
        return ImageResources2.getSmileyDrawable();
    }

    private static final b_2 loadImage9() {
        return ImageResources2.getSmiley2Drawable();
    }

    private static final b_2 loadImage10() {
        return ImageResources2.getSmiley3Drawable();
    }

    /**
     * The cast is needed because the Lazy field is untyped here, and it holds because every loader
     * returns b_2.
     */
    public final b_2 getImage1() {
        return (b_2) lazyImage1.getValue();
    }

    public final b_2 getImage2() {
        return (b_2) lazyImage2.getValue();
    }

    public final b_2 getImage3() {
        return (b_2) lazyImage3.getValue();
    }

    public final b_2 getImage4() {
        return (b_2) lazyImage4.getValue();
    }

    public final b_2 getImage5() {
        return (b_2) lazyImage5.getValue();
    }

    public final b_2 getImage6() {
        return (b_2) lazyImage6.getValue();
    }

    public final b_2 getImage7() {
        return (b_2) lazyImage7.getValue();
    }

    public final b_2 getImage8() {
        return (b_2) lazyImage8.getValue();
    }

    public final b_2 getImage9() {
        return (b_2) lazyImage9.getValue();
    }

    public final b_2 getImage10() {
        return (b_2) lazyImage10.getValue();
    }

    static {
        // Creating a lazy does not run its loader, so loading this class calls no ImageResources2
        // getter.
        lazyImage1 = LazyKt.lazy(() -> loadImage1());
        lazyImage2 = LazyKt.lazy(() -> loadImage2());
        lazyImage3 = LazyKt.lazy(() -> loadImage3());
        lazyImage4 = LazyKt.lazy(() -> loadImage4());
        lazyImage5 = LazyKt.lazy(() -> loadImage5());
        lazyImage6 = LazyKt.lazy(() -> loadImage6());
        lazyImage7 = LazyKt.lazy(() -> loadImage7());
        lazyImage8 = LazyKt.lazy(() -> loadImage8());
        lazyImage9 = LazyKt.lazy(() -> loadImage9());
        lazyImage10 = LazyKt.lazy(() -> loadImage10());
    }
}

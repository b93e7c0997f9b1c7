/*
 * Holds mutable global defaults in public static fields, grouped into nested classes for scale and
 * timing, which any code can reassign at run time.
 */
package app.util2;

public class ViewConfig {
    public static float alpha = 0.3f;
    public static float maxSize = 256.0f;
    public static boolean enabled = false;
    public static int step = 1;

    public static class ScaleConfig {
        public static float minScale = 1.0f;
        public static float maxScale = 10.0f;
    }

    public static class TimingConfig {
        public static int durationFrames = 120;
        public static int frameRate = 6;
    }
}

/*
 * Four int ids assigned in the static block rather than in their declarations. Java therefore
 * treats them as non-constant, so they are not inlined into callers or usable in switch case
 * labels.
 */
package res;

public final class ColorIds {
    public static final int colorOnSurface;
    public static final int colorPrimary;
    public static final int colorSecondary;
    public static final int colorSurface;

    static {
        colorPrimary = 2130969755;
        colorSecondary = 2130969904;
        colorSurface = 2130969956;
        colorOnSurface = 2130970125;
    }

    private ColorIds() {

    }
}

/*
 * Builds a fixed set of fifteen text styles once, when the class is initialized, and serves them
 * through a singleton. The static initializer first creates INSTANCE, then assigns each style from
 * the default text style plus the size, weight, font family, letter spacing and line height read
 * from TypeScaleTokens. The instance getters just return those static fields, so the instance
 * holds no state of its own and every caller shares the same TextStyle objects.
 */
package theme;

import androidx.compose.ui.text.TextStyle;

public final class KmmNorveTroStateHolder {

    /**
     * The single instance created in the static initializer; callers reach the styles through it
     * because the getters are instance methods.
     */
    public static final KmmNorveTroStateHolder INSTANCE;

    /**
     * Each style field is final and written exactly once, in the static initializer below.
     */
    private static final TextStyle displayLarge;

    private static final TextStyle displayMedium;

    private static final TextStyle displaySmall;

    private static final TextStyle headlineLarge;

    private static final TextStyle headlineMedium;

    private static final TextStyle headlineSmall;

    private static final TextStyle titleLarge;

    private static final TextStyle titleMedium;

    private static final TextStyle titleSmall;

    private static final TextStyle bodyLarge;

    private static final TextStyle bodyMedium;

    private static final TextStyle bodySmall;

    private static final TextStyle labelLarge;

    private static final TextStyle labelMedium;

    private static final TextStyle labelSmall;

    /**
     * Private so that other classes cannot create instances; INSTANCE is the one created in the
     * static initializer.
     */
    private KmmNorveTroStateHolder() {
        super();
    }
    
    /**
     * Like the other fourteen getters, returns the shared static style itself, so the same object
     * comes back on every call.
     */
    public final TextStyle getDisplayLarge() {
        return displayLarge;
    }

    public final TextStyle getDisplayMedium() {
        return displayMedium;
    }

    public final TextStyle getDisplaySmall() {
        return displaySmall;
    }

    public final TextStyle getHeadlineLarge() {
        return headlineLarge;
    }

    public final TextStyle getHeadlineMedium() {
        return headlineMedium;
    }

    public final TextStyle getHeadlineSmall() {
        return headlineSmall;
    }

    public final TextStyle getTitleLarge() {
        return titleLarge;
    }

    public final TextStyle getTitleMedium() {
        return titleMedium;
    }

    public final TextStyle getTitleSmall() {
        return titleSmall;
    }

    public final TextStyle getBodyLarge() {
        return bodyLarge;
    }

    public final TextStyle getBodyMedium() {
        return bodyMedium;
    }

    public final TextStyle getBodySmall() {
        return bodySmall;
    }

    public final TextStyle getLabelLarge() {
        return labelLarge;
    }

    public final TextStyle getLabelMedium() {
        return labelMedium;
    }

    public final TextStyle getLabelSmall() {
        return labelSmall;
    }

    static {
        // Runs once, when the class is first initialized; if BaseTextDefaults or TypeScaleTokens
        // throws here, class initialization fails and later uses of the class get
        // NoClassDefFoundError.
        KmmNorveTroStateHolder instance = new KmmNorveTroStateHolder();
        INSTANCE = instance;
        // Each style copies the base text style, overriding only font size, weight, family, letter spacing and line height.
        TextStyle baseStyle = BaseTextDefaults.getDefaultTextStyle();
        // The token holder is fetched once and reused for all fifteen styles; every size, weight,
        // font, letter spacing and line height comes from its getters.
        TypeScaleTokens tokens = TypeScaleTokens.INSTANCE;
        // Every argument besides the base style and the five token values is passed as null, 0 or
        // 0L, and the same trailing int constant and null close every call, so the fifteen styles
        // differ only in these token values.
        displayLarge = TextStyle.c(baseStyle, 0L, tokens.getDisplayLargeSize(), tokens.getDisplayLargeWeight(), null, null, tokens.getDisplayLargeFont(), null, tokens.getDisplayLargeLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getDisplayLargeLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            // The default style is read again before each of the remaining fourteen calls; every
            // call uses that freshly read value as its base, never a style built earlier in this
            // block.
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // Medium and small variants use the matching Medium and Small getters of the same
            // token group; taking a getter from another size or group would give that style the
            // wrong metric without any error.
            displayMedium = TextStyle.c(baseStyle, 0L, tokens.getDisplayMediumSize(), tokens.getDisplayMediumWeight(), null, null, tokens.getDisplayMediumFont(), null, tokens.getDisplayMediumLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getDisplayMediumLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            displaySmall = TextStyle.c(baseStyle, 0L, tokens.getDisplaySmallSize(), tokens.getDisplaySmallWeight(), null, null, tokens.getDisplaySmallFont(), null, tokens.getDisplaySmallLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getDisplaySmallLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // Headline, title, body and label groups repeat the display pattern, each pulling its
            // three sizes from its own token getters in Large, Medium, Small order.
            headlineLarge = TextStyle.c(baseStyle, 0L, tokens.getHeadlineLargeSize(), tokens.getHeadlineLargeWeight(), null, null, tokens.getHeadlineLargeFont(), null, tokens.getHeadlineLargeLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getHeadlineLargeLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            headlineMedium = TextStyle.c(baseStyle, 0L, tokens.getHeadlineMediumSize(), tokens.getHeadlineMediumWeight(), null, null, tokens.getHeadlineMediumFont(), null, tokens.getHeadlineMediumLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getHeadlineMediumLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            headlineSmall = TextStyle.c(baseStyle, 0L, tokens.getHeadlineSmallSize(), tokens.getHeadlineSmallWeight(), null, null, tokens.getHeadlineSmallFont(), null, tokens.getHeadlineSmallLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getHeadlineSmallLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // Title styles read size, weight, font, letter spacing and line height from the Title
            // token getters only.
            titleLarge = TextStyle.c(baseStyle, 0L, tokens.getTitleLargeSize(), tokens.getTitleLargeWeight(), null, null, tokens.getTitleLargeFont(), null, tokens.getTitleLargeLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getTitleLargeLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            titleMedium = TextStyle.c(baseStyle, 0L, tokens.getTitleMediumSize(), tokens.getTitleMediumWeight(), null, null, tokens.getTitleMediumFont(), null, tokens.getTitleMediumLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getTitleMediumLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            titleSmall = TextStyle.c(baseStyle, 0L, tokens.getTitleSmallSize(), tokens.getTitleSmallWeight(), null, null, tokens.getTitleSmallFont(), null, tokens.getTitleSmallLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getTitleSmallLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // Body styles take each of the five values from the Body getter of the same size, for
            // example getBodyMediumSize together with getBodyMediumLineHeight.
            bodyLarge = TextStyle.c(baseStyle, 0L, tokens.getBodyLargeSize(), tokens.getBodyLargeWeight(), null, null, tokens.getBodyLargeFont(), null, tokens.getBodyLargeLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getBodyLargeLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            bodyMedium = TextStyle.c(baseStyle, 0L, tokens.getBodyMediumSize(), tokens.getBodyMediumWeight(), null, null, tokens.getBodyMediumFont(), null, tokens.getBodyMediumLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getBodyMediumLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            bodySmall = TextStyle.c(baseStyle, 0L, tokens.getBodySmallSize(), tokens.getBodySmallWeight(), null, null, tokens.getBodySmallFont(), null, tokens.getBodySmallLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getBodySmallLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // Label styles take all five values from the Label getters of the matching size.
            labelLarge = TextStyle.c(baseStyle, 0L, tokens.getLabelLargeSize(), tokens.getLabelLargeWeight(), null, null, tokens.getLabelLargeFont(), null, tokens.getLabelLargeLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getLabelLargeLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            labelMedium = TextStyle.c(baseStyle, 0L, tokens.getLabelMediumSize(), tokens.getLabelMediumWeight(), null, null, tokens.getLabelMediumFont(), null, tokens.getLabelMediumLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getLabelMediumLineHeight(), null, null, null, 0, 0, null, 16645977, null);
            baseStyle = BaseTextDefaults.getDefaultTextStyle();
            // labelSmall is the last assignment; once it returns, all fifteen final fields are set
            // and class initialization completes.
            labelSmall = TextStyle.c(baseStyle, 0L, tokens.getLabelSmallSize(), tokens.getLabelSmallWeight(), null, null, tokens.getLabelSmallFont(), null, tokens.getLabelSmallLetterSpacing(), null, null, null, 0L, null, null, null, 0, 0, tokens.getLabelSmallLineHeight(), null, null, null, 0, 0, null, 16645977, null);
    }
}

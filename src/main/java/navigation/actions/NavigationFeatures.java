package navigation.actions;

import com.valvinex.R;

/**
 * Build features read with FileMetadata.hasFeature: bool resources of this build.
 */
public final class NavigationFeatures {
    /** The sign-in flow starts at the welcome screen (auth deeplinks lead there). */
    public static final int WELCOME = R.bool.feature_welcome;

    private NavigationFeatures() {
    }
}

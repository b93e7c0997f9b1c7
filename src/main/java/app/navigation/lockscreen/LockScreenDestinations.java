package app.navigation.lockscreen;

import com.valvinex.R;

/**
 * Destination ids of the lock screens in the main graph.
 */
public final class LockScreenDestinations {
    /** The PIN setup screen; leaving it pops it off the back stack. */
    public static final int lockScreen = R.id.lockScreenSetupFragment;

    private LockScreenDestinations() {
    }
}

package app.navigation.lockscreen;

import com.valvinex.R;

/**
 * String ids of the PIN setup screen's title: the first entry, then its confirmation.
 */
public final class LockScreenTitle {
    public static final int ENTER_NEW_PIN = R.string.lock_screen_enter_new_pin;
    public static final int CONFIRM_PIN = R.string.lock_screen_confirm_pin;

    private LockScreenTitle() {
    }
}

package res;

import com.valvinex.R;

/**
 * The words of a day and time label (app.datetime.DateLabels): today, yesterday, tomorrow, "at".
 */
public final class AppResources {
    public static final int today = R.string.date_today;
    public static final int yesterday = R.string.date_yesterday;
    public static final int tomorrow = R.string.date_tomorrow;
    public static final int at = R.string.date_at;

    private AppResources() {
    }
}

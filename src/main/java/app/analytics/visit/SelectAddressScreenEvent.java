/*
 * Provides one shared TitleProvider whose title is a fixed screen key; the private constructor
 * leaves INSTANCE as the only object.
 */
package app.analytics.visit;

import com.valvinex.analytics.TitleProvider;

public final class SelectAddressScreenEvent implements TitleProvider {
    public static final SelectAddressScreenEvent INSTANCE = new SelectAddressScreenEvent();

    private SelectAddressScreenEvent() {
    }

    @Override
    public String getTitle2() {
        return "screen_make_visit_select_address";
    }
}

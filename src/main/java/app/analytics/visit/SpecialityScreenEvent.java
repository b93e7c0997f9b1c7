/*
 * Provides one shared TitleProvider whose getTitle2 returns the SPECIALITY_KEY constant; the
 * private constructor keeps INSTANCE the only instance.
 */
package app.analytics.visit;

import com.valvinex.analytics.TitleProvider;

public final class SpecialityScreenEvent implements TitleProvider {
    public static final SpecialityScreenEvent INSTANCE = new SpecialityScreenEvent();
    private static final String SPECIALITY_KEY = "speciality";

    private SpecialityScreenEvent() {
    }

    @Override
    public String getTitle2() {
        return SPECIALITY_KEY;
    }
}

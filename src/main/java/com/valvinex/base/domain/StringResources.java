/*
 * Looks up localized text by resource id: single strings with format arguments, plural forms
 * picked by quantity, and string arrays. The int fields are implicitly static and final and hold
 * ids copied from the app's R.string class.
 */
package com.valvinex.base.domain;

public interface StringResources {
    String getString(int id, Object... args);

    String getQuantityString(int id, int quantity, Object... args);

    String[] getStringArray(int id);

    // String ids the profile (UserProfileViewModel) names through this interface
    int oncologyTitle = com.valvinex.R.string.oncologyTitle;
    int serviceCapabilitiesTitle = com.valvinex.R.string.serviceCapabilitiesTitle;
    int franchiseTitleEmpty = com.valvinex.R.string.franchiseTitleEmpty;
    int franchiseTitlePercent = com.valvinex.R.string.franchiseTitlePercent;
    int franchiseNextPercent = com.valvinex.R.string.franchiseNextPercent;
    int franchiseNextPercentEmpty = com.valvinex.R.string.franchiseNextPercentEmpty;
}

/*
 * Navigation contract for the personal-data area; it inherits ProfileSaver and adds four
 * destinations.
 */
package com.valvinex.myData.navigation;

import com.valvinex.userProfile.domain.ProfileSaver;

public interface MyDataNavigation extends ProfileSaver {
    void navigateToDocuments();

    void navigateToHome();

    void navigateToSettings();

    void navigateToSupport();
}

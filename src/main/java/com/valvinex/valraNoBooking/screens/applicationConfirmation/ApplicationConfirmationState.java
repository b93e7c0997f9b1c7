/*
 * Confirmation screen contract that builds on CloseConfirmation, with a settable title, three more
 * getters, an events accessor, and confirm and close actions.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.s_2;

import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation;

public interface ApplicationConfirmationState extends CloseConfirmation {
    String getTitle();

    s_2 getState();

    s_2 getMessage();

    s_2 getActions();

    void setTitle(String str);

    d_2 events();

    void confirm();

    void close();
}

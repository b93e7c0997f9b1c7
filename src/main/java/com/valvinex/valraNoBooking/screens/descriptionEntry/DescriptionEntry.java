/*
 * Description entry contract that builds on CloseConfirmation, with a text setter, getters for the
 * text, character count and validation, events, submit and back.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.s_2;

import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation;

public interface DescriptionEntry extends CloseConfirmation {
    s_2 getDescription();

    s_2 getCharacterCount();

    void setDescription(String str);

    s_2 getValidation();

    d_2 events();

    void submit();

    void goBack();
}

/*
 * Holds one shared composable lambda that draws the close icon. It is created once at class
 * initialisation, with a key matching CloseIconContent's trace key.
 */
package com.valvinex.valraNoBooking.screens.addressEntry;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class AddressEntryComposables {
    public static final AddressEntryComposables instance = new AddressEntryComposables();
    public static DefinitionLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1732093089, false, CloseIconContent.instance);

    public final DefinitionLambda getCloseIconLambda() {
        return closeIconLambda;
    }
}

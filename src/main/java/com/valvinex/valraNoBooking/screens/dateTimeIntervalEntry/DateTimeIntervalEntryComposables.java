/*
 * Holds one shared close-icon composable lambda, created once at class initialisation. Its key
 * matches the trace key in this package's CloseIconContent.
 */
package com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class DateTimeIntervalEntryComposables {
    public static final DateTimeIntervalEntryComposables instance = new DateTimeIntervalEntryComposables();
    public static DefinitionLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1641747611, false, CloseIconContent.instance);

    public final DefinitionLambda getCloseIconLambda() {
        return closeIconLambda;
    }
}

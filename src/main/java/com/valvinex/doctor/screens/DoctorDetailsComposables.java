/*
 * Creates the five doctor-details composable lambdas once, at class load, each with a fixed key.
 * The first shows a loader, the second an icon, and the last three render DoctorDetailsScreenView
 * with a preview view model in success, loading and error states. Getters exist only for lambda1
 * and lambda2.
 */
package com.valvinex.doctor.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class DoctorDetailsComposables {
    public static final DoctorDetailsComposables INSTANCE = new DoctorDetailsComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(755501844, false, DoctorDetailsLambda1.INSTANCE);
    public static p_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-3877036, false, DoctorDetailsLambda2.INSTANCE);
    public static p_2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-829261128, false, DoctorDetailsLambda3.INSTANCE);
    public static p_2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-663873148, false, DoctorDetailsLambda4.INSTANCE);
    public static p_2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-2114892720, false, DoctorDetailsLambda5.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}

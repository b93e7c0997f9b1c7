package com.valvinex.norveTro.domain;

import kotlinx.coroutines.flow.i_2;

import norvetro.summary.NorveTroSummary;

import functions.Block;

import app.analytics.visit.VisitBaseParams;

/**
 * Each part of the form has its own flow. getFormData() and getFormState() return values directly.
 */
public interface NorveTroStateProvider {
    i_2 getClinicFlow();

    i_2 getDateFlow();

    i_2 getDoctorFlow();

    i_2 getErrorFlow();

    NorveTroSummary getFormData();

    VisitBaseParams getFormState();

    i_2 getLoadingFlow();

    i_2 getPatientFlow();

    i_2 getReasonFlow();

    i_2 getSubmitFlow();

    i_2 getTimeFlow();

    boolean isValid();

    boolean processEvent(Block block);

    void setLoading(boolean z);

    void start();

    void stop();
}

package com.valvinex.visits.repository;

import app.visits.network.NorveTroByPhoneRequestNetwork;
import app.visits.network.NorveTroRequestNetwork;

import com.valvinex.data.utils.Paginator;

import kotlin.coroutines.Continuation;

public interface VisitsRepository {
    /**
     * Flows for a single visit and for the visit list, exposed alongside the one-shot loaders.
     */
    kotlinx.coroutines.flow.d_2 getVisitFlow();

    /**
     * Paginator handed out to callers; getVisitsPage fetches one page per request.
     */
    Paginator getPaginator();

    Object getVisitDetails(String str, Continuation continuation);

    Object getVisitDocs(Continuation continuation);

    Object getVisitFilters(NorveTroByPhoneRequestNetwork norveTroByPhoneRequestNetwork, Continuation continuation);

    Object getVisitReport(Continuation continuation);

    kotlinx.coroutines.flow.d_2 getVisitsFlow();

    Object getVisitSlots(Continuation continuation);

    Object getVisitsPage(NorveTroRequestNetwork norveTroRequestNetwork, Continuation continuation);

    Object getVisitTypes(Continuation continuation);

    /**
     * Both ids are plain strings, so argument order is not checked by the type system.
     */
    Object updateVisitStatus(String str, String str2, Continuation continuation);
}

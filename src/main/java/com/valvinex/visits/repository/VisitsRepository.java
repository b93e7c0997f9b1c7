/*
 * Declares the visits repository: two flows, one of String and one of Unit, a paginator getter,
 * and suspending calls whose results arrive wrapped in ApiResult. Docs and reports share one
 * result type, a paginated list of Object with BasePagination metadata.
 */
package com.valvinex.visits.repository;

import app.visits.network.NorveTroByPhoneRequestNetwork;
import app.visits.network.NorveTroRequestNetwork;

import com.valvinex.data.utils.Paginator;

import kotlin.coroutines.Continuation;

public interface VisitsRepository {
    kotlinx.coroutines.flow.Flow<String> getVisitFlow();

    Paginator getPaginator();

    Object getVisitDetails(String str, Continuation<? super com.valvinex.ApiResult<app.visits.models.VisitInHistoryDetails>> continuation);

    Object getVisitDocs(Continuation<? super com.valvinex.ApiResult<com.valvinex.data.utils.PaginationResponse<java.util.List<Object>, app.model.BasePagination>>> continuation);

    /**
     * Both this call and getVisitsPage resolve to NorveTroResponseDataNetwork; this one takes the
     * by-phone request, getVisitsPage the plain one.
     */
    Object getVisitFilters(NorveTroByPhoneRequestNetwork norveTroByPhoneRequestNetwork, Continuation<? super com.valvinex.ApiResult<com.valvinex.visits.network.models.NorveTroResponseDataNetwork>> continuation);

    Object getVisitReport(Continuation<? super com.valvinex.ApiResult<com.valvinex.data.utils.PaginationResponse<java.util.List<Object>, app.model.BasePagination>>> continuation);

    kotlinx.coroutines.flow.Flow<kotlin.Unit> getVisitsFlow();

    Object getVisitSlots(Continuation<? super com.valvinex.ApiResult<kotlin.Unit>> continuation);

    Object getVisitsPage(NorveTroRequestNetwork norveTroRequestNetwork, Continuation<? super com.valvinex.ApiResult<com.valvinex.visits.network.models.NorveTroResponseDataNetwork>> continuation);

    Object getVisitTypes(Continuation<? super com.valvinex.ApiResult<com.valvinex.DataResponse<app.payment.models.PurchaseWithNewCardData>>> continuation);

    /**
     * Takes two strings and resolves to Unit, as does getVisitSlots, which takes no input.
     */
    Object updateVisitStatus(String str, String str2, Continuation<? super com.valvinex.ApiResult<kotlin.Unit>> continuation);
}

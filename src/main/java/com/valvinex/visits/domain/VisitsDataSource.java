/*
 * Declares the visit network calls. Each suspends and resolves to an arrow Either with Unspecified
 * on the left and the payload on the right: a PagedList for actual, upcoming and historical
 * visits, visit details, norveTro responses, or Unit for cancelling and tied-card payment. The
 * nested helper lets callers omit getActualVisits's trailing arguments.
 */
package com.valvinex.visits.domain;

import app.payment.models.BillPaymentWithTiedCardRequest;
import app.visits.network.NorveTroByPhoneRequestNetwork;
import app.visits.network.NorveTroRequestNetwork;

import com.valvinex.visits.network.models.ActualVisitStatusNetwork;

import kotlin.coroutines.Continuation;

public interface VisitsDataSource {

    abstract class VisitsDataSourceDefaults {
        // Fills in the default arguments of getActualVisits: no status and a limit of 20.
        public static Object getActualVisitsDefaults(VisitsDataSource visitsDataSource, String str, ActualVisitStatusNetwork actualVisitStatusNetwork, int limit, Continuation continuation, int defaultsMask, Object obj) {
            // A non-null trailing marker means a super call with defaults, which the throw below
            // rejects.
            if (obj == null) {
                // Mask bits follow parameter positions: 2 is the status, 4 the limit, and the url
                // has no default. Mask 6 becomes getActualVisits(url, null, 20, continuation);
                // mask 4 keeps the passed status and sets only the limit to 20.
                if ((defaultsMask & 2) != 0) {
                    actualVisitStatusNetwork = null;
                }
                if ((defaultsMask & 4) != 0) {
                    limit = 20;
                }
                return visitsDataSource.getActualVisits(str, actualVisitStatusNetwork, limit, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActualVisits");
        }
    }

    Object getActualVisits(String str, ActualVisitStatusNetwork actualVisitStatusNetwork, int limit, Continuation<? super arrow.core.Either<Unspecified, com.valvinex.data.utils.PagedList>> continuation);

    /**
     * The only call taking an int, the page size; the other calls take urls or request bodies.
     */
    Object getUpcomingVisits(int perPage, Continuation<? super arrow.core.Either<Unspecified, com.valvinex.data.utils.PagedList>> continuation);

    Object getVisitDetail(String id, Continuation<? super arrow.core.Either<Unspecified, app.visits.models.VisitInHistoryDetails>> continuation);

    Object cancelPatientVisit(String id, Continuation<? super arrow.core.Either<Unspecified, kotlin.Unit>> continuation);

    Object norveTroByPhone(NorveTroByPhoneRequestNetwork norveTroByPhoneRequestNetwork, Continuation<? super arrow.core.Either<Unspecified, com.valvinex.visits.network.models.NorveTroResponseDataNetwork>> continuation);

    Object getVisitsHistory(String apiUrl, Continuation<? super arrow.core.Either<Unspecified, com.valvinex.data.utils.PagedList>> continuation);

    Object payBillTiedCard(BillPaymentWithTiedCardRequest billPaymentWithTiedCardRequest, Continuation<? super arrow.core.Either<Unspecified, kotlin.Unit>> continuation);

    /**
     * Takes no request, unlike payBillTiedCard, and nests a DataResponse of
     * PurchaseWithNewCardData inside the right side.
     */
    Object payBillNewCard(Continuation<? super arrow.core.Either<Unspecified, com.valvinex.DataResponse<app.payment.models.PurchaseWithNewCardData>>> continuation);

    Object norveTro(NorveTroRequestNetwork norveTroRequestNetwork, Continuation<? super arrow.core.Either<Unspecified, com.valvinex.visits.network.models.NorveTroResponseDataNetwork>> continuation);
}

package com.valvinex.visits.repository

import app.model.BasePagination
import app.payment.models.BillPaymentWithTiedCardRequest
import app.payment.models.PurchaseWithNewCardData
import app.visits.models.VisitInHistoryDetails
import app.visits.network.NorveTroByPhoneRequestNetwork
import app.visits.network.NorveTroRequestNetwork
import arrow.core.Either
import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.data.utils.toPaginationResponse
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.visits.domain.Unspecified
import com.valvinex.visits.domain.VisitsDataSource
import com.valvinex.visits.network.models.NorveTroResponseDataNetwork
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The patient's visits, read and changed through the visits remote API. A cancelled visit's uuid
 * goes out on getVisitFlow; any other change of the visits (a visit requested, a bill paid) on
 * getVisitsFlow, so the lists showing them reload.
 */
class PatientVisitsRepositoryImpl(
    internal val visitsDataSource: VisitsDataSource,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
) : VisitsRepository {

    private val cancelledVisits = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val visitsChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 16)

    override fun getVisitFlow(): Flow<String> = cancelledVisits

    override fun getVisitsFlow(): Flow<Unit> = visitsChanges

    /** The history, page by page; a new paginator starts from the first page. */
    override fun getPaginator(): Paginator = HistoryPaginator(this)

    override suspend fun getVisitDetails(str: String): ApiResult<VisitInHistoryDetails> =
        visitsDataSource.getVisitDetail(str).toApiResult()

    /** Every visit waiting for payment, with the debt in the meta. */
    override suspend fun getVisitDocs(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> =
        ActualVisitsPaginator(this).getFirstPage()

    override suspend fun getVisitFilters(norveTroByPhoneRequestNetwork: NorveTroByPhoneRequestNetwork): ApiResult<NorveTroResponseDataNetwork> =
        visitsDataSource.norveTroByPhone(norveTroByPhoneRequestNetwork).toApiResult().also(::notifyChanged)

    /** The first page of the upcoming visits. */
    override suspend fun getVisitReport(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> =
        visitsDataSource.getUpcomingVisits(Paginator.PER_PAGE).map { it.toPaginationResponse() }.toApiResult()

    /** Pays the bills with the card tied to the patient; without one the payment fails. */
    override suspend fun getVisitSlots(): ApiResult<Unit> {
        val card = userResourcesInMemoryApi.features?.patient?.bankCard
            ?: return ApiResult.Error("No bank card is tied to the patient")
        return visitsDataSource.payBillTiedCard(BillPaymentWithTiedCardRequest(card.uuid)).toApiResult().also(::notifyChanged)
    }

    override suspend fun getVisitsPage(norveTroRequestNetwork: NorveTroRequestNetwork): ApiResult<NorveTroResponseDataNetwork> =
        visitsDataSource.norveTro(norveTroRequestNetwork).toApiResult().also(::notifyChanged)

    /** Starts a payment with a new card; the answer holds the payment page's url. */
    override suspend fun getVisitTypes(): ApiResult<DataResponse<PurchaseWithNewCardData>> =
        visitsDataSource.payBillNewCard().toApiResult()

    /** Cancels the visit through its cancellation url [str]; [str2] is the visit's uuid. */
    override suspend fun updateVisitStatus(str: String, str2: String): ApiResult<Unit> =
        visitsDataSource.cancelPatientVisit(str).toApiResult().also {
            if (it is ApiResult.Success) cancelledVisits.emit(str2)
        }

    private fun notifyChanged(result: ApiResult<*>) {
        if (result is ApiResult.Success) visitsChanges.tryEmit(Unit)
    }

    private fun <T> Either<Unspecified, T>.toApiResult(): ApiResult<T> = fold(
        ifLeft = { ApiResult.Error(it.message.orEmpty()) },
        ifRight = { ApiResult.Success(it) },
    )
}

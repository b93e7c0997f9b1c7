/*
 * Maps the remote policy API onto the CynoTro repository contract, turning each Either into an
 * ApiResult. Policy lists are paged through an anonymous Paginator that calls the same endpoint
 * for first and later pages. Both purchase methods build the same request and route validation
 * failures through toErrorResult.
 */
package com.valvinex.cynoTro.data

import kotlinx.datetime.LocalDate
import arrow.core.Either
import app.payment.models.PurchaseWithNewCardData
import app.validation2.InvalidAge
import app.validation2.Unspecified
import app.validation2.ValidationError
import vzr.VzrRemoteApi
import vzrdomain.BeneficiaryPolicyData
import vzrdomain.PurchaseVzrRequest
import app.model.BasePagination
import com.valvinex.ApiResult
import com.valvinex.ErrorCode
import com.valvinex.ResponseError
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.data.utils.toPaginationResponse
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import kotlinx.serialization.serializer

class CynoTroRepositoryImpl(
    private val api: VzrRemoteApi
) : CynoTroRepository {

    /**
     * Each call returns a new Paginator instance.
     */
    override fun getPaginator(): Paginator = object : Paginator() {
        // Passes a null baseUrl for the first page. An Unspecified failure becomes an Error whose
        // null message falls back to an empty string.
        override suspend fun fetchPage(perPage: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
            return when (val result = api.getVzrPolicies(baseUrl = null)) {
                is Either.Left -> when (val failure = result.value) {
                    is Unspecified -> ApiResult.Error(message = failure.message ?: "")
                }
                is Either.Right -> ApiResult.Success(result.value.toPaginationResponse())
            }
        }

        // Passes the cursor as the baseUrl argument and maps results the same way fetchPage does.
        override suspend fun fetchPageByCursor(cursor: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
            return when (val result = api.getVzrPolicies(baseUrl = cursor)) {
                is Either.Left -> when (val failure = result.value) {
                    is Unspecified -> ApiResult.Error(message = failure.message ?: "")
                }
                is Either.Right -> ApiResult.Success(result.value.toPaginationResponse())
            }
        }
    }

    /**
     * The birth date is formatted with the pattern yyyy-MM-dd, so 5 March 1990 is sent as
     * 1990-03-05.
     */
    override suspend fun addBeneficiary(
        beneficiary: CynoTroBeneficiary,
        firstName: String,
        lastName: String,
        birthDate: LocalDate
    ): ApiResult<PurchaseWithNewCardData> {
        val result = api.purchaseCynoTroNewCard(
            PurchaseVzrRequest(
                beneficiary = beneficiary,
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate.formatLocalDate("yyyy-MM-dd")
            )
        )
        // On success the purchase data is returned to the caller.
        return when (result) {
            is Either.Left -> result.value.toErrorResult()
            is Either.Right -> ApiResult.Success(result.value)
        }
    }

    /**
     * Builds the same request as addBeneficiary but calls the tied-card-or-company endpoint.
     */
    override suspend fun updateBeneficiary(
        beneficiary: CynoTroBeneficiary,
        firstName: String,
        lastName: String,
        birthDate: LocalDate
    ): ApiResult<Unit> {
        val result = api.purchaseVzrTiedCardOrByCompany(
            PurchaseVzrRequest(
                beneficiary = beneficiary,
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate.formatLocalDate("yyyy-MM-dd")
            )
        )
        // The response body is dropped, and success is reported only as Unit.
        return when (result) {
            is Either.Left -> result.value.toErrorResult()
            is Either.Right -> ApiResult.Success(Unit)
        }
    }

    override suspend fun getPolicies(): ApiResult<BeneficiaryPolicyData?> {
        return DataRequestBuilder<BeneficiaryPolicyData?>(
            {
                // Only the policy issued to the user themself is of interest here
                val response = api.getVzrPolicies().getOrNull()
                // A failed call or missing data yields null rather than an error. Entries that are
                // not BeneficiaryPolicyData are skipped, and only the first MYSELF match is kept.
                response?.data?.filterIsInstance<BeneficiaryPolicyData>()?.find { it.beneficiary == CynoTroBeneficiary.MYSELF }
            },
            serializer<BeneficiaryPolicyData?>()
        ).processRequest()
    }

    /**
     * InvalidAge keeps ErrorCode.invalid_age in a structured error list, while Unspecified carries
     * only its message.
     */
    private fun ValidationError.toErrorResult(): ApiResult.Error = when (this) {
        is InvalidAge -> ApiResult.Error(
            errors = listOf(
                ResponseError(
                    code = ErrorCode.invalid_age,
                    message = message ?: ""
                )
            )
        )
        is Unspecified -> ApiResult.Error(message = message ?: "")
    }
}

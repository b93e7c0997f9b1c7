/*
 * Adapts the franchise network source into the result type that callers use: each method makes one
 * call on `api` and folds its outcome. A failure becomes `ApiResult.Error` and a payload becomes
 * `ApiResult.Success`, with no caching or retry in between.
 */
package com.valvinex.franchise.data

import app.datetime2.VisitDateTime
import com.valvinex.ApiResult
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.domain.FranchiseEditor
import com.valvinex.franchise.domain.FranchiseRepository
import com.valvinex.franchise.domain.UnspecifiedFailure
import franchise.ClinicPriviVo
import franchise.DynamicFranchise

internal class FranchiseRepositoryImpl(private val api: FranchiseRepository) : FranchiseEditor {
    override suspend fun getClinicPriviVo(
        name: String,
        email: String,
        serviceType: ServiceType,
        value: VisitDateTime?
    ): ApiResult<ClinicPriviVo> =
        api.getClinicFranchise(name, email, serviceType, value).fold(
            {
                // `UnspecifiedFailure` is the only branch. Its message is passed through, and a
                // null message becomes an empty string.
                when (it) {
                    is UnspecifiedFailure -> ApiResult.Error(it.message ?: "")
                }
            },
            { ApiResult.Success<ClinicPriviVo>(it) }
        )

    /**
     * This is the same failure-to-`Error` mapping as above, applied to the expenses-limits call.
     */
    override suspend fun getDynamicFranchise(): ApiResult<DynamicFranchise> =
        api.getExpensesLimits().fold(
            {
                when (it) {
                    is UnspecifiedFailure -> ApiResult.Error(it.message ?: "")
                }
            },
            { ApiResult.Success<DynamicFranchise>(it) }
        )
}

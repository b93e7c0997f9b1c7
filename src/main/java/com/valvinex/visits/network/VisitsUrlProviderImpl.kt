/*
 * Resolves each visits endpoint to a URL through an injected EnvironmentUrlProvider by passing it
 * a selector that picks one nullable string. Getters that use observeAppUrl select from
 * EnvironmentResources. Getters that use observeApiUrl select from the current User? and read
 * fields of its patient. The Either result, including what a missing value yields, comes entirely
 * from the provider; this class only chooses the field.
 */
package com.valvinex.visits.network

import arrow.core.Either
import app.offers.EnvironmentResources
import app.offers.Patient
import app.offers.User
import app.validation.Url
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult

class VisitsUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : VisitsApiServices {

    override fun getVisitFiltersApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl { it.extractPhotoUrl() }

    override fun getVisitDocsApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeApiUrl { it.extractUserAvatarUrl() }

    override fun getVisitReportApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl { it.extractDownloadUrl() }

    /**
     * Unlike the other getters, this selector captures the uuid argument, so its result can differ
     * from call to call.
     */
    override fun getVisitApi(uuid: String): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl { it.extractUuidUrl(uuid) }

    /**
     * Reads the same visitsUrl field as getVisitSlotsApi, only through a different helper.
     */
    override fun getVisitsApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl { it.extractBaseUrl() }

    override fun getVisitTypesApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeApiUrl { it.extractUserThumbnailUrl() }

    override fun getVisitSlotsApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl { it.extractApiUrl() }

    override fun getVisitStatusApi(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeApiUrl { it.extractUserSignUrl() }


    private fun EnvironmentResources.extractApiUrl(): String? = this.visitsUrl

    private fun EnvironmentResources.extractDownloadUrl(): String? = this.paymentsUrl

    /**
     * A null user or a null patient both give null; the inner call goes to the Patient? overload
     * because of its receiver type.
     */
    private fun User?.extractUserAvatarUrl(): String? = this?.patient.extractUserAvatarUrl()

    private fun User?.extractUserThumbnailUrl(): String? = this?.patient.extractUserThumbnailUrl()

    private fun EnvironmentResources.extractBaseUrl(): String? = this.visitsUrl

    private fun EnvironmentResources.extractPhotoUrl(): String? = this.medCardUrl

    private fun User?.extractUserSignUrl(): String? = this?.patient.extractUserSignUrl()

    /**
     * No separator is added before uuid, so the visits URL must end with one if needed. For
     * example, "B/" with "42" gives "B/42/".
     */
    private fun EnvironmentResources.extractUuidUrl(uuid: String): String? = extractBaseUrl()?.let { it + uuid + "/" }

    /**
     * Shares its name with the User? helper above, and the receiver type decides which one is
     * called.
     */
    private fun Patient?.extractUserAvatarUrl() = this?.billGroupPaymentUrl

    private fun Patient?.extractUserThumbnailUrl() = this?.billGroupPaymentWithNewCardUrl

    private fun Patient?.extractUserSignUrl() = this?.visitAutocreationUrl
}

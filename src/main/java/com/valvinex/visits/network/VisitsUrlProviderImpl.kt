package com.valvinex.visits.network

import arrow.core.Either
import app.offers.EnvironmentResources
import app.offers.Patient
import app.offers.User
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * Resource-backed URLs come from EnvironmentResources. User-backed URLs come from the User's
 * patient, so they can be null even when no error occurs.
 */
class VisitsUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : VisitsApiServices {

    override fun observeAppBaseUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getResourcesEitherUrl { extractPhotoUrl() }

    override fun observeApiBaseUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getUserEitherUrl { extractUserAvatarUrl() }

    override fun observeReactApiBaseUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getResourcesEitherUrl { extractDownloadUrl() }

    override fun observeAppReactApiBaseUrl(uuid: String): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getResourcesEitherUrl { extractUuidUrl(uuid) }

    override fun observeAppCloudFileBaseUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getResourcesEitherUrl { extractBaseUrl() }

    override fun observeAppUrlWithHoroApi(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getUserEitherUrl { extractUserThumbnailUrl() }

    override fun observeFeaturesBaseUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getResourcesEitherUrl { extractApiUrl() }

    override fun observeAppApiUrl(): Either<Throwable, String?> =
        inMemoryApiUrlProvider.getUserEitherUrl { extractUserSignUrl() }


    private fun EnvironmentResources.extractApiUrl(): String = this.apiUrl

    private fun EnvironmentResources.extractDownloadUrl(): String = this.downloadUrl

    /**
     * A null User or a null patient gives null instead of throwing.
     */
    private fun User?.extractUserAvatarUrl(): String? = this?.patient.extractUserAvatarUrl()

    private fun User?.extractUserThumbnailUrl(): String? = this?.patient.extractUserThumbnailUrl()

    private fun EnvironmentResources.extractBaseUrl(): String = this.baseUrl

    private fun EnvironmentResources.extractPhotoUrl(): String = this.photoUrl

    private fun User?.extractUserSignUrl(): String? = this?.patient.extractUserSignUrl()

    /**
     * No separator is added before uuid, so baseUrl must end with one if needed. For example, "B/"
     * with "42" gives "B/42/".
     */
    private fun EnvironmentResources.extractUuidUrl(uuid: String): String = this.baseUrl + uuid + "/"

    private fun Patient?.extractUserAvatarUrl() = this?.billGroupPaymentUrl

    private fun Patient?.extractUserThumbnailUrl() = this?.billGroupPaymentWithNewCardUrl

    private fun Patient?.extractUserSignUrl() = this?.visitAutocreationUrl
}

package com.valvinex.cynoTro.network

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

/** The links of the travel policy calls, each as the environment gives it now. */
internal interface VzrUrlProvider {
    /** Buying with the tied card or by the company: the program's vzr_buy_url. */
    fun tiedCardUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>

    /** Buying with a new card: the program's vzr_buy_with_new_card_url. */
    fun newCardUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>

    /** The list of policies: the resources' vzr_url. */
    fun baseUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>
}

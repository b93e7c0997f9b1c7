/*
 * Activates a certificate code remotely and stores the first returned product as the selected one.
 * It then hands that product to the listener for the next step. Remote errors are mapped to use
 * case failures, and an empty product list also fails as Unspecified.
 */
package com.valvinex.products.domain

import app.activation.CertificateCode
import arrow.core.Either
import arrow.core.raise.either
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class StartCertificateActivationUseCaseImpl(
    private val showNextCertificateActivationStep: ProductsCertificateListener,
    private val remoteApi: CertificateActivationRemoteApi,
    private val dispatchersProvider: DispatchersProvider,
    private val inMemoryApi: ProductsSelection,
) : StartCertificateActivationUseCase {

    override suspend fun execute(
        input: CertificateCode?
    ): Either<StartCertificateActivationUseCase.Failure, Unit> = either {
        // Only the remote call runs on the IO dispatcher. Error mapping and the later steps run in
        // the caller's context.
        val products = withContext(dispatchersProvider.io()) {
            remoteApi.activate(input)
        }.mapLeft {
            // BadRequest becomes InvalidCertificateCode and keeps the server message but drops the
            // HTTP code.
            when (it) {
                is CertificateActivationRemoteApi.ActivationFailure.ActivationError.BadRequest ->
                    StartCertificateActivationUseCase.Failure.InvalidCertificateCode(it.message)
                is CertificateActivationRemoteApi.ActivationFailure.Unspecified ->
                    StartCertificateActivationUseCase.Failure.Unspecified
            }
        }.bind()

        // Only the first product is used. For example, if three products come back, only the first
        // is stored and shown.
        val product = products.firstOrNull()

        if (product == null) {
            // raise ends the either block, so for an empty list nothing is stored and the listener
            // is never called.
            raise(StartCertificateActivationUseCase.Failure.Unspecified)
        }

        // The product is stored before the listener is notified, so the selection is already set
        // when the next step runs.
        inMemoryApi.setSelectedProduct(product)
        showNextCertificateActivationStep.onProductChosen(product)
    }
}

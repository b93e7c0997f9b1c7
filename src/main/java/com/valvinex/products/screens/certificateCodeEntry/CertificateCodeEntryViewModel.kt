/*
 * Declares what a certificate code entry screen binds to: the code text and inline message as
 * state flows, one-off errors as a flow, and click and edit callbacks, plus the inherited
 * ProductsActions.
 */
package com.valvinex.products.screens.certificateCodeEntry

import app.activation.CertificateCode
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import products.presentation.ProductsActions

abstract class CertificateCodeEntryViewModel: ViewModel(), ProductsActions {

    data class Input(
        val certificateCode: CertificateCode?
    )

    abstract fun onActivateClick()

    abstract val errors: Flow<String>

    abstract fun onCloseClick()

    /** The snackbar's action was tapped: the error it showed is cleared. */
    abstract fun dismissError()

    abstract val message: StateFlow<String>

    abstract val certificateCode: StateFlow<String>

    abstract fun onCertificateCodeChanged(certificateCode: String)

}

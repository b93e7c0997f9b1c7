/*
 * Three constants naming the screen's activate button, close button and certificate input.
 */
package com.valvinex.products.screens.certificateCodeEntry

enum class UiIdentifier {
    ButtonActivate,
    ButtonClose,
    InputCertificate;

}

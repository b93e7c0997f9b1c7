/*
 * Defines fifteen constants, one button, thirteen texts and one widget by their prefixes, with no
 * fields or methods of their own.
 */
package com.valvinex.myData.screens.myDataFragment

enum class UiIdentifier {
    ButtonExit,
    TextAppVersion,
    TextAvailableClinics,
    TextBankCard,
    TextDynamicFranchiseBalance,
    TextSellaNo,
    TextFaq,
    TextMyData,
    TextMyProgram,
    TextOncologyInsurance,
    TextPolicy,
    TextPatientId,
    TextServiceCapabilities,
    TextCynoTro,
    WidgetDynamicFranchise,
}

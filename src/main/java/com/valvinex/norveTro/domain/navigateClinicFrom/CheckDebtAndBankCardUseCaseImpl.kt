/*
 * Chains a debt check and a bank card check into one clinic-search check, running the bank card
 * check only when the debt check reports Skipped.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import app.clinics.slots.ClinicSlotParams

class CheckDebtAndBankCardUseCaseImpl(
  private val checkBankCard: NavigateClinicFromSelectionListener,
  private val checkDebt: NavigateClinicFromMapListener
) : NavigateClinicFromSearchListener {
  override suspend fun check(): SelectClinicChecker.CheckResult {
    val firstCheckResult = checkDebt.check()
    // Passed or Break from the debt check is returned unchanged.
    return when (firstCheckResult) {
      SelectClinicChecker.CheckResult.Passed -> {
        firstCheckResult
      }
      SelectClinicChecker.CheckResult.Break -> {
        firstCheckResult
      }
      SelectClinicChecker.CheckResult.Skipped -> checkBankCard.check()
    }

  }

  /**
   * Both checks receive the clinic here, before check runs.
   */
  override fun onClinicChosen(clinicsFrom: ClinicSlotParams) {
    checkDebt.onClinicPicked(clinicsFrom)
    checkBankCard.onClinicSelected(clinicsFrom)
  }
}

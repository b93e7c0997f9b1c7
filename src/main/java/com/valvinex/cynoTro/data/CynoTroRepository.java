/*
 * Declares the beneficiary data calls around a paginator. Add and update take the same
 * beneficiary, names and kotlinx birth date and suspend through the continuation, while
 * getPaginator is an ordinary getter.
 */
package com.valvinex.cynoTro.data;

import com.valvinex.data.utils.Paginator;
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary;

import kotlin.coroutines.Continuation;

public interface CynoTroRepository {
    /**
     * Adding resolves to PurchaseWithNewCardData inside ApiResult, while updating with identical
     * arguments resolves only to Unit.
     */
    Object addBeneficiary(CynoTroBeneficiary cynoTroBeneficiary, String firstName, String lastName, kotlinx.datetime.LocalDate birthDate, Continuation<? super com.valvinex.ApiResult<app.payment.models.PurchaseWithNewCardData>> continuation);

    Paginator getPaginator();

    Object getPolicies(Continuation<? super com.valvinex.ApiResult<vzrdomain.BeneficiaryPolicyData>> continuation);

    Object updateBeneficiary(CynoTroBeneficiary cynoTroBeneficiary, String firstName, String lastName, kotlinx.datetime.LocalDate birthDate, Continuation<? super com.valvinex.ApiResult<kotlin.Unit>> continuation);
}

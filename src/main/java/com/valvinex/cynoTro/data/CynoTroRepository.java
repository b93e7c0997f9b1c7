package com.valvinex.cynoTro.data;

import app.datetime2.LocalDate2;

import com.valvinex.data.utils.Paginator;
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary;

import kotlin.coroutines.Continuation;

public interface CynoTroRepository {
    /**
     * Add and update share one signature, so keep their argument order in step.
     */
    Object addBeneficiary(CynoTroBeneficiary cynoTroBeneficiary, String str, String str2, LocalDate2 localDate2, Continuation continuation);

    Paginator getPaginator();

    Object getPolicies(Continuation continuation);

    Object updateBeneficiary(CynoTroBeneficiary cynoTroBeneficiary, String str, String str2, LocalDate2 localDate2, Continuation continuation);
}

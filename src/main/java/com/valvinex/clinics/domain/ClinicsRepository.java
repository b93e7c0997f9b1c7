package com.valvinex.clinics.domain;

import com.valvinex.clinics.network.GeoBounds;
import com.valvinex.data.utils.Paginator;

import kotlin.coroutines.Continuation;

import programservice.ProgramService;

public interface ClinicsRepository {
    /**
     * Builds the paginator synchronously, unlike fetchClinic and loadClinics, which suspend; the
     * boxed Boolean and Double arguments accept null.
     */
    Paginator createPaginator(String str, ProgramService programService, String str2, boolean z, Boolean bool, String str3, Double d, Double d2);

    Object fetchClinic(String str, String str2, String str3, Continuation continuation);

    Object loadClinics(String str, GeoBounds geoBounds, ProgramService programService, String str2, int i, Boolean bool, String str3, boolean z, Continuation continuation);
}

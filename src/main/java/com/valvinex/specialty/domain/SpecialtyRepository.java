package com.valvinex.specialty.domain;

import kotlin.coroutines.Continuation;

/**
 * Both methods are suspend-style, with a trailing Continuation and an Object result.
 */
public interface SpecialtyRepository {
    Object loadSpecialty(String str, String str2, Continuation continuation);

    Object saveSpecialty(y7.b_2 specialty, Continuation continuation);

}

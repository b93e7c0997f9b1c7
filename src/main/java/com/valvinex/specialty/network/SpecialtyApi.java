package com.valvinex.specialty.network;

public interface SpecialtyApi {
    /**
     * The flag is boxed, so callers may pass null as well as true or false.
     */
    H0.a_2 fetchSpecialties(Boolean bool);

}

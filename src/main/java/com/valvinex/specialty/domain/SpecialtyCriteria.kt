package com.valvinex.specialty.domain

/**
 * Why a page of specialties could not be had.
 */
sealed interface SpecialtyCriteria

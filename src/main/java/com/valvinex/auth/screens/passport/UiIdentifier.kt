/*
 * Lists one constant for each input of the passport flow: the names, birth date, passport, its
 * date, and each address part.
 */
package com.valvinex.auth.screens.passport

enum class UiIdentifier {
    InputBirthDate,
    InputFirstname,
    InputLastname,
    InputMiddlename,
    InputPassport,
    InputPassportApartment,
    InputPassportBuilding,
    InputPassportCity,
    InputPassportDate,
    InputPassportDistrict,
    InputPassportHouse,
    InputPassportRegion,
    InputPassportStreet
}

/*
 * Lists identifiers for one button, one checkbox and seven input fields.
 */
package com.valvinex.mainScreen.screens.doctorAtHome

enum class UiIdentifier {
    ButtonCall,
    CheckboxNeedSickLetter,
    InputApartment,
    InputCity,
    InputComplaints,
    InputEntrance,
    InputFloor,
    InputIntercom,
    InputStreet
}

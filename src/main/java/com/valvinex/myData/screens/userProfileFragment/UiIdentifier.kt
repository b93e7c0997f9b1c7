/*
 * Enumerates four text identifiers: birthday, email, full name and telephone.
 */
package com.valvinex.myData.screens.userProfileFragment

enum class UiIdentifier {
	TextBirthday,
	TextEmail,
	TextFullname,
	TextTelephone
}

/*
 * Authentication modes, each with the string that parseAuthMode matches against the auth query
 * parameter.
 */
package com.valvinex.arch.managers.navigator

enum class AuthMode(val stringValue: String) {
    LOGIN("login"),

    REGISTRATION_WITH_PHONE("registration")
}

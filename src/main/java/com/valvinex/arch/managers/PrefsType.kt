/*
 * Names four preference store kinds: default, encrypted, API config and remote config.
 */
package com.valvinex.arch.managers

enum class PrefsType {
    DEFAULT, ENCRYPTED, API_CONFIG, REMOTE_CONFIG
}

/*
 * Whether the app is in the foreground or background.
 */
package com.valvinex.base.domain.appState

enum class AppState {
    Foreground,
    Background
}

package com.valvinex.userProfile.domain.models

/**
 * The server's answer to an account deletion: a title and a message shown to the user once.
 */
data class AccountDeletionResult(
    val title: String,
    val message: String,
)

package com.valvinex.userProfile.domain

import com.valvinex.userProfile.domain.models.AccountDeletionResult

internal class UserProfileInMemoryApiImpl : UserProfileStore {

    private var pendingData: AccountDeletionResult? = null

    // Hands out a copy of the pending data once, then clears it.
    override fun getProfile(): AccountDeletionResult? = pendingData
        ?.copy()
        .also { pendingData = null }

    /**
     * Replaces any unread pending data, so only the latest value is handed out.
     */
    override fun setProfile(data: AccountDeletionResult) {
        pendingData = data
    }
}

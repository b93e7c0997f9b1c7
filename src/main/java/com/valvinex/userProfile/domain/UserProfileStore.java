/*
 * Read-write holder of one AccountDeletionResult through a getter and setter pair.
 */
package com.valvinex.userProfile.domain;

import com.valvinex.userProfile.domain.models.AccountDeletionResult;

public interface UserProfileStore {
    AccountDeletionResult getProfile();

    void setProfile(AccountDeletionResult accountDeletionResult);
}

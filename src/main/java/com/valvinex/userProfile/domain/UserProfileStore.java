package com.valvinex.userProfile.domain;

import model.AccountDeletionResult;

public interface UserProfileStore {
    /**
     * Getter and setter pair for one stored AccountDeletionResult.
     */
    AccountDeletionResult getProfile();

    void setProfile(AccountDeletionResult accountDeletionResult);
}

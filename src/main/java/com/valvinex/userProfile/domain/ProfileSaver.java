package com.valvinex.userProfile.domain;

import model.AccountDeletionResult;

public interface ProfileSaver {
    /**
     * Takes an AccountDeletionResult to save and returns nothing.
     */
    void save(AccountDeletionResult accountDeletionResult);
}

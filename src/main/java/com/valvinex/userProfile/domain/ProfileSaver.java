/*
 * Receives an AccountDeletionResult and shows a delete-account confirmation for it.
 */
package com.valvinex.userProfile.domain;

import com.valvinex.userProfile.domain.models.AccountDeletionResult;

public interface ProfileSaver {
    void showDeleteAccountConfirmation(AccountDeletionResult accountDeletionResult);
}

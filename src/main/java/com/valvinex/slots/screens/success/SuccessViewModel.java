package com.valvinex.slots.screens.success;

import androidx.lifecycle.P_2;

import t7.b_2;

/**
 * Screen contract: subclasses supply title, subtitle, loading flag, error state and navigation
 * event, and handle continue and retry.
 */
public abstract class SuccessViewModel extends P_2 {
    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract t7.a_2 getErrorState();

    public abstract boolean isLoading();

    public abstract b_2 getNavigationEvent();

    public abstract void onContinue();

    public abstract void onRetry();
}

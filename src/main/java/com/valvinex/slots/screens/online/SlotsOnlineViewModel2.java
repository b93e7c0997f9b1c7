package com.valvinex.slots.screens.online;

import datetime.LocalDate;

import java.util.List;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.s_2;

import functions.Callback0;

/**
 * State, games, loading, error and filters are exposed as d_2, banners as i_2 and events as s_2.
 * Categories are returned as a plain List.
 */
public interface SlotsOnlineViewModel2 {

    public abstract d_2 getState();

    public abstract d_2 getGames();

    public abstract d_2 getLoading();

    public abstract d_2 getError();

    public abstract i_2 getBanners();

    public abstract List getCategories();

    public abstract d_2 getFilters();

    public abstract s_2 getEvents();

    /**
     * The caller supplies onSuccess here and in onBack. When it runs is left to the
     * implementation.
     */
    public abstract void onSearch(LocalDate date, Callback0 onSuccess);

    public abstract void onGameClick(String internalUrl, String gameName);

    public abstract void onBack(Callback0 onSuccess);

    public abstract int getSelectedIndex();
}

package com.valvinex.mainScreen.viewmodel;

import app.validation.Bounds;
import app.validation.Url2;

import mainscreen.Button2;
import mainscreen.CarouselContainerItem;
import mainscreen.GridContainerItem;

import screenstate.MainScreenState;

import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class MainScreenViewModel extends ViewModel {
    /**
     * Because it is assigned in a static block, this is not a compile-time constant. Other classes
     * read it at runtime instead of inlining 0.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public abstract void clearAll();

    public abstract MainScreenState getState();

    public abstract void hideItem(Bounds bounds);

    public abstract void onEvent(GridContainerItem gridContainerItem);

    public abstract void removeItem(Bounds bounds);

    public abstract void requestDetails(String str, Url2 url2);

    public abstract void selectItem(Button2 button2);

    public abstract void setPosition(CarouselContainerItem carouselContainerItem, int i);

    public abstract void showItems(Bounds bounds, List list);
}

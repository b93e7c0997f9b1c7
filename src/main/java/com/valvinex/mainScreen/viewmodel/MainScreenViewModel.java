/*
 * Abstract main screen ViewModel that exposes State as a StateFlow. It also takes item, carousel,
 * grid and button events.
 */
package com.valvinex.mainScreen.viewmodel;

import app.state.State;
import app.validation.Rect;
import app.validation.Url;

import mainscreen.Button;
import mainscreen.CarouselContainerItem;
import mainscreen.GridContainerItem;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class MainScreenViewModel extends ViewModel {
    public static final int DEFAULT_INDEX;

    static {
        // The value is assigned in a static block rather than an initializer, so DEFAULT_INDEX is
        // not a compile-time constant. Other classes therefore read 0 at run time instead of
        // inlining it.
        DEFAULT_INDEX = 0;
    }

    public abstract void clearAll();

    public abstract StateFlow<State> getState();

    public abstract void hideItem(Rect bounds);

    public abstract void onEvent(GridContainerItem gridContainerItem);

    public abstract void removeItem(Rect bounds);

    public abstract void requestDetails(String str, Url url2);

    public abstract void selectItem(Button button2);

    /**
     * Receives a carousel item together with an int position for it.
     */
    public abstract void setPosition(CarouselContainerItem carouselContainerItem, int i);

    public abstract void showItems(Rect bounds, List<CarouselContainerItem> list);
}

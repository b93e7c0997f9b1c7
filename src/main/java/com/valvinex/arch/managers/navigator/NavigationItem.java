package com.valvinex.arch.managers.navigator;

import java.util.List;

/**
 * Lists are raw types, so callers must know the element type.
 */
public interface NavigationItem {
    List getChildren();

    String getId();

    List getItems();

    String getSubtitle();

    String getTitle();

    void bind(TitledItem titledItem);

    boolean isSelected();
}

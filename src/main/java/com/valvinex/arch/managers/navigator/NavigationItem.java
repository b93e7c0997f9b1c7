package com.valvinex.arch.managers.navigator;

import java.util.List;

/**
 * The lists hold the buttons of the choice: children under the priority title, then items.
 */
public interface NavigationItem {
    List<TitledItem> getChildren();

    String getId();

    List<TitledItem> getItems();

    String getPriorityTitle();

    String getSubtitle();

    String getTitle();

    void bind(TitledItem titledItem);

    boolean isSelected();
}

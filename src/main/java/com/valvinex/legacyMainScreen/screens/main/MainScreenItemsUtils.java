/*
 * Checks whether a list holds at least one MainScreenItem.
 */
package com.valvinex.legacyMainScreen.screens.main;

import com.valvinex.legacyMainScreen.screens.main.items.MainScreenItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class MainScreenItemsUtils {
    /**
     * Returns true when any element is a MainScreenItem. For example, ["a", item] gives true,
     * while [] or [null] gives false, because null never passes instanceof.
     */
    public static final boolean hasAnyItems(List list) {
        return containsItemsOfType(list);
    }

    /**
     * Collects matches into a new list and tests it for emptiness, so the whole list is always
     * scanned. A null list throws NullPointerException in the loop.
     */
    private static final boolean containsItemsOfType(List list) {
        Iterable items = list;
        Collection matching = new ArrayList();
        for (Object element : items) {
            if (element instanceof MainScreenItem) {
                matching.add(element);
            }
        }
        return !matching.isEmpty();
    }
}

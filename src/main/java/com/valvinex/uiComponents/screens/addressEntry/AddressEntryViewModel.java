/*
 * Contract for an address-entry screen: callers set a query, observe the suggestion and error
 * flows, and clear the input.
 */
package com.valvinex.uiComponents.screens.addressEntry;

import kotlinx.coroutines.flow.Flow;

public interface AddressEntryViewModel {
    String getQuery();

    void setQuery(String query);

    Flow getSuggestions();

    void clear();

    Flow getError();

    String getSelectedAddress();

    abstract class DefaultImpls {
        public static String getSelectedAddress(AddressEntryViewModel $this) {
            return null;
        }
    }
}

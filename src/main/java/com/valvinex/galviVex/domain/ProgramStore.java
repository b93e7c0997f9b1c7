/*
 * Saves and returns a ProductForSale list, and reports a GalviVex status.
 */
package com.valvinex.galviVex.domain;

import java.util.List;

import app.galvivex.GalviVex;

public interface ProgramStore {
    void saveItems(List<app.offers.ProductForSale> items);

    List<app.offers.ProductForSale> getItems();

    GalviVex getStatus();
}

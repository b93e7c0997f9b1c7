package com.valvinex.galviVex.domain;

import java.util.List;

import app.galvivex.GalviVex;

/**
 * The List is raw, so element types are not checked when compiling.
 */
public interface ProgramStore {
    void saveItems(List items);

    List getItems();

    GalviVex getStatus();
}

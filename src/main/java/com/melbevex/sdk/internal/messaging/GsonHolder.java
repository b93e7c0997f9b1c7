/*
 * Lazily created, process-wide singleton that holds one Gson built with default GsonBuilder
 * settings.
 */
package com.melbevex.sdk.internal.messaging;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder implements Contracts.ServiceProvider {

    private static GsonHolder instance;

    private Gson gson;

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized GsonHolder getInstance()
    {
        if(instance == null) instance = new GsonHolder();
        return instance;
    }

    private GsonHolder()
    {
        gson = new GsonBuilder().create();
    }
}

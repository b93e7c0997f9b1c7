/*
 * Declares a start callback and a stop callback, each taking no arguments and returning nothing.
 */
package com.valvinex.appStart;

public interface AppStartListener {
    public void onStart();
    public void onStop();
}

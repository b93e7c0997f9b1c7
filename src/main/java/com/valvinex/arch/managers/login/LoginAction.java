/*
 * Single-method callback for a login step that takes no arguments and returns nothing.
 */
package com.valvinex.arch.managers.login;

public interface LoginAction {
    void invoke();
}

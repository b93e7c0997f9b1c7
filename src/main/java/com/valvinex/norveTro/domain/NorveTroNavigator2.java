/*
 * Declares navigation callbacks for invoke, back, close and navigation by a string.
 */
package com.valvinex.norveTro.domain;

public interface NorveTroNavigator2 {
    void invoke();

    void onBack();

    void onClose();

    void onNavigate(String str);
}

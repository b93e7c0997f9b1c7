/*
 * Two navigation commands: go back, or open the policy screen.
 */
package com.valvinex.myData.navigation;

public interface MyDataNavigator {
    void navigateBack();

    void navigateToPolicy();
}

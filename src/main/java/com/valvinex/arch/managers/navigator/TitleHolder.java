/*
 * Single-getter contract for anything that supplies a title string.
 */
package com.valvinex.arch.managers.navigator;

public interface TitleHolder {
    String getTitle();
}

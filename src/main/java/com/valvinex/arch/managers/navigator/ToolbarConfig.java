/*
 * Describes a toolbar's title, subtitle and description, with dismiss and a ChatDateTime action
 * setter.
 */
package com.valvinex.arch.managers.navigator;

import app.datetime2.ChatDateTime;

public interface ToolbarConfig {
    void dismiss();

    String getDescription();

    String getSubtitle();

    String getTitle();

    void setAction(ChatDateTime chatDateTime);
}

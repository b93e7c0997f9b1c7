/*
 * A single lowercase constant for chat analytics: link.
 */
package com.valvinex.chat.analytics

enum class WidgetType {
    link
}

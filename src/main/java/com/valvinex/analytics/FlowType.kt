/*
 * Plain enum of five flow kinds, with names kept in lowercase as declared.
 */
package com.valvinex.analytics

enum class FlowType {
  undefined,

  chat_appeal,

  new_appointment,

  promo,

  main_screen_item,
}

/*
 * Names string keys for the welcome screen and close confirmation.
 */
package com.valvinex.authWithThirdParty

public object MR {
  public enum class strings() {
    tid_auth_welcome_title,
    tid_auth_welcome_sign_in_button,
    tid_auth_close_confirmation_text;
  }
}

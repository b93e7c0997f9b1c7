/*
 * Declares enum keys that name string and image resources; the error message provider, for one,
 * passes such a constant to a resource handler to get text.
 */
package com.valvinex.uiComponents.domain.models

object MR {
    enum class strings {
        something_went_wrong,
        error_title,
        error_subtitle,
        try_again,
        select_date_button_continue,
        select_any_date_button,
        save,
        close_confirmation_title,
        close_confirmation_close,
        close_confirmation_dont_close,
    }
    enum class images {
        ic_avatar_placeholder_40,
        box,
        smiley,
        ic_placeholder,
    }
}

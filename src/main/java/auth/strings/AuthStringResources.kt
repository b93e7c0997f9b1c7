/*
 * Declares three Compose string resources for the authorization screens and registers them by key
 * in a map the caller supplies. Each public property has a getter, not an initializer, so every
 * read runs its private factory and builds a new StringResource. Each resource has the id
 * "string:" plus its key, and one ResourceItem with an empty qualifier set that points into the
 * same common strings file.
 */
package auth.strings

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Строковые ресурсы экранов авторизации
internal fun populateStringMap(map: MutableMap<String, StringResource>) {
    // Each map key is the same text as the key argument of the resource stored under it, so a
    // lookup by key matches the resource's own key. Running this again on the same map replaces
    // the existing entries.
    map["tid_auth_close_confirmation_text"] = getCloseConfirmationText
    map["tid_auth_welcome_sign_in_button"] = getSignInButtonText
    map["tid_auth_welcome_title"] = getWelcomeTitle
}

/**
 * Because this is a getter, the map keeps the instance built when populateStringMap ran, while
 * later reads build new instances.
 */
val getCloseConfirmationText: StringResource get() = createCloseConfirmationText()
val getSignInButtonText: StringResource get() = createSignInButtonText()
val getWelcomeTitle: StringResource get() = createWelcomeTitle()

private fun createCloseConfirmationText(): StringResource {
    return StringResource(
        "string:tid_auth_close_confirmation_text",
        "tid_auth_close_confirmation_text",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/com.valvinex.features.authwiththirdparty.generated.resources/values/strings.commonMain.cvr",
                10L,
                152L,
            )
        )
    )
}

private fun createSignInButtonText(): StringResource {
    return StringResource(
        "string:tid_auth_welcome_sign_in_button",
        "tid_auth_welcome_sign_in_button",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/com.valvinex.features.authwiththirdparty.generated.resources/values/strings.commonMain.cvr",
                163L,
                59L,
            )
        )
    )
}

private fun createWelcomeTitle(): StringResource {
    return StringResource(
        "string:tid_auth_welcome_title",
        "tid_auth_welcome_title",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/com.valvinex.features.authwiththirdparty.generated.resources/values/strings.commonMain.cvr",
                223L,
                106L,
            )
        )
    )
}

package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bootloader's "resources" block: the links the app calls. environment.mapper.mapLinks turns it
 * into EnvironmentResources; the three links EnvironmentResources requires are required here too.
 */
@Serializable
data class ResourcesNetwork(
    @SerialName("auth_url")
    val authUrl: String? = null,
    @SerialName("registration_url")
    val registrationUrl: String? = null,
    @SerialName("login_url")
    val loginUrl: String? = null,
    @SerialName("logout_url")
    val logoutUrl: String? = null,
    @SerialName("password_reset_url")
    val passwordResetUrl: String? = null,
    @SerialName("confirm_phone_url")
    val confirmPhoneUrl: String? = null,
    @SerialName("privacy_policy_url")
    val privacyPolicyUrl: String? = null,
    @SerialName("terms_of_use_url")
    val termsOfUseUrl: String? = null,
    @SerialName("faq_url")
    val faqUrl: String? = null,
    @SerialName("support_url")
    val supportUrl: String? = null,
    @SerialName("contacts_url")
    val contactsUrl: String,
    @SerialName("about_url")
    val aboutUrl: String? = null,
    @SerialName("clinics_url")
    val clinicsUrl: String? = null,
    @SerialName("doctors_url")
    val doctorsUrl: String? = null,
    @SerialName("specialities_url")
    val specialitiesUrl: String? = null,
    @SerialName("visits_url")
    val visitsUrl: String? = null,
    @SerialName("slots_url")
    val slotsUrl: String? = null,
    @SerialName("chat_url")
    val chatUrl: String? = null,
    @SerialName("telemed_url")
    val telemedUrl: String? = null,
    @SerialName("documents_url")
    val documentsUrl: String? = null,
    @SerialName("notifications_url")
    val notificationsUrl: String? = null,
    @SerialName("push_token_url")
    val pushTokenUrl: String? = null,
    @SerialName("feedback_url")
    val feedbackUrl: String? = null,
    @SerialName("app_rating_url")
    val appRatingUrl: String,
    @SerialName("app_version_url")
    val appVersionUrl: String? = null,
    @SerialName("cities_url")
    val citiesUrl: String? = null,
    @SerialName("banners_url")
    val bannersUrl: String? = null,
    @SerialName("promo_url")
    val promoUrl: String? = null,
    @SerialName("programs_url")
    val programsUrl: String? = null,
    @SerialName("services_url")
    val servicesUrl: String? = null,
    @SerialName("payments_url")
    val paymentsUrl: String? = null,
    @SerialName("bank_cards_url")
    val bankCardsUrl: String? = null,
    @SerialName("relatives_url")
    val relativesUrl: String? = null,
    @SerialName("agreements_url")
    val agreementsUrl: String? = null,
    @SerialName("consents_url")
    val consentsUrl: String? = null,
    @SerialName("med_card_url")
    val medCardUrl: String? = null,
    @SerialName("analyses_url")
    val analysesUrl: String? = null,
    @SerialName("prescriptions_url")
    val prescriptionsUrl: String? = null,
    @SerialName("vzr_url")
    val vzrUrl: String,
    @SerialName("insurance_url")
    val insuranceUrl: String? = null,
    @SerialName("token_url")
    val tokenUrl: String? = null,
    @SerialName("resources_url")
    val resourcesUrl: String? = null,
    @SerialName("promotion_interface_url")
    val promotionInterfaceUrl: String? = null,
    @SerialName("visit_home_call_url")
    val visitHomeCallUrl: String? = null,
    @SerialName("onboarding_url")
    val onboardingUrl: String? = null,
    @SerialName("video_call_ott_url")
    val ottUrl: String? = null,
    @SerialName("video_call_user_url")
    val userUrl: String? = null,
    @SerialName("clinic_franchise_url")
    val clinicFranchiseUrl: String? = null,
    @SerialName("expenses_limits_url")
    val expensesLimitsUrl: String? = null,
    @SerialName("guarantee_letters_url")
    val guaranteeLettersUrl: String? = null,
    @SerialName("products_url")
    val productsUrl: String? = null,
    @SerialName("store_products_url")
    val storeProductsUrl: String? = null,
    @SerialName("certificate_activation_url")
    val certificateActivationUrl: String? = null,
    @SerialName("policy_details_url")
    val primaryPolicyUrl: String? = null,
    @SerialName("policy_purchase_url")
    val secondaryPolicyUrl: String? = null,
    @SerialName("tid_auth_url")
    val tidAuthUrl: String? = null,
)

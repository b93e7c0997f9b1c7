/*
 * Converts the network models of a bootloader response into app models, and converts service types
 * back to their network enum. Two entry points start the walk: mapEnvironmentState for the full
 * response and mapUserWithConfig for the anonymous one. Each first calls mapLinks for the
 * resources, then descends through user, patient, active slot, and the slot's policy and program,
 * one helper per type. A nested object that may be missing is mapped through let or ?., so it
 * comes out null, while a missing list becomes an empty list. The functions keep no state of their
 * own, so they can be called in any order.
 */
package environment.mapper

import com.valvinex.environment.domain.models.BankCardType
import com.valvinex.environment.domain.models.Gender
import com.valvinex.environment.domain.models.ImpressionTrigger
import com.valvinex.environment.domain.models.ProductStatus
import com.valvinex.environment.domain.models.ProductType
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.environment.domain.models.VzrPurchasePolicy
import com.valvinex.environment.network.models.ActiveSlotNetwork
import com.valvinex.environment.network.models.AnonymousBootloaderDataNetwork
import com.valvinex.environment.network.models.AnonymousUserNetwork
import com.valvinex.environment.network.models.BankCardNetwork
import com.valvinex.environment.network.models.BankCardTypeNetwork
import com.valvinex.environment.network.models.BootloaderDataNetwork
import com.valvinex.environment.network.models.BootloaderSettingsNetwork
import com.valvinex.environment.network.models.FronterNetwork
import com.valvinex.environment.network.models.GenderNetwork
import com.valvinex.environment.network.models.HoldingNetwork
import com.valvinex.environment.network.models.ImpressionNetwork
import com.valvinex.environment.network.models.ImpressionTriggerNetwork
import com.valvinex.environment.network.models.PatientNetwork
import com.valvinex.environment.network.models.PolicyNetwork
import com.valvinex.environment.network.models.ProductForSaleNetwork
import com.valvinex.environment.network.models.ProductStatusNetwork
import com.valvinex.environment.network.models.ProductTypeNetwork
import com.valvinex.environment.network.models.ProgrammNetwork
import com.valvinex.environment.network.models.ResourcesNetwork
import com.valvinex.environment.network.models.ServiceTypeNetwork
import com.valvinex.environment.network.models.UserNetwork
import com.valvinex.environment.network.models.UserRequiredDataNetwork
import com.valvinex.environment.network.models.VzrPurchasePolicyNetwork
import app.offers.ActiveSlot
import app.offers.AnonymousBootloaderData
import app.offers.AnonymousUser
import app.offers.BankCard
import app.offers.BootloaderData
import app.offers.EnvironmentResources
import app.offers.Fronter
import app.offers.Holding
import app.offers.Impression
import app.offers.InsuranceItem
import app.offers.Patient
import app.offers.Policy
import app.offers.ProductForSale
import app.offers.Program
import app.offers.Promotions
import app.offers.User

/**
 * program is named but sits in third position. Kotlin accepts positional arguments after it
 * only if it is the third parameter of ActiveSlot. Reordering either side breaks the call or
 * shifts values silently.
 */
private fun mapCardInfo(activeSlot: ActiveSlotNetwork): ActiveSlot = ActiveSlot(
    activeSlot.end_date,
    activeSlot.policy?.let { mapApplicationInfo(it) },
    program = mapServiceItem(activeSlot.programm),
    activeSlot.start_date,
    activeSlot.programs_category_info_url

)

/**
 * resources is dereferenced directly here, unlike in mapEnvironmentState, so this path needs a
 * non-null resources object; the two URLs come from the outer object, not from resources.
 */
fun AnonymousBootloaderDataNetwork.mapUserWithConfig(): AnonymousBootloaderData {
    return AnonymousBootloaderData(resources.mapLinks(user_me_url, impression_url), mapConfigItem(user))
}

/**
 * Only fronter_legals_url is carried over; any other fields of the anonymous user are dropped.
 */
private fun mapConfigItem(user: AnonymousUserNetwork): AnonymousUser {
    return AnonymousUser(
        user.fronter_legals_url
    )
}


/**
 * Arguments are positional, so their order must match the BankCard constructor; the card type goes
 * through mapBankCardType instead of being copied.
 */
fun BankCardNetwork.mapPaymentCard(): BankCard {
    return BankCard(uuid,
        url,
        number,
        mapBankCardType(card_type),
        is_deactivated,
        end_date,
        is_expired
    )
}

/**
 * A null resources gives null resources in the result, null product or impression lists become
 * emptyList(), and null settings give null, but user is mapped unconditionally.
 */
fun BootloaderDataNetwork.mapEnvironmentState(): BootloaderData {
    return BootloaderData(
        resources?.mapLinks(user_me_url, impression_url),
        user = user.mapInsurance(),
        productsForSale = products_for_sale?.map { it.mapProductItem() } ?: emptyList(),
        impressions = impressions?.map { it.mapImpression() } ?: emptyList(),
        settings = settings?.let { mapPromotions(it) }
    )
}


/**
 * All arguments are positional, so this order must match the EnvironmentResources constructor
 * exactly; swapping two neighbouring String URLs would still compile and silently put one URL in
 * the other's slot. Every value except two is read from the receiver: impressionUrl (fifteenth)
 * and userMeUrl (thirty-fourth) come from the parameters, which the callers take from the outer
 * bootloader object.
 */
fun ResourcesNetwork.mapLinks(userMeUrl: String, impressionUrl: String): EnvironmentResources {
    return EnvironmentResources(authUrl, registrationUrl, loginUrl, logoutUrl, passwordResetUrl, confirmPhoneUrl,
		privacyPolicyUrl, termsOfUseUrl, faqUrl, supportUrl, contactsUrl, aboutUrl, clinicsUrl, doctorsUrl,
		impressionUrl, specialitiesUrl, visitsUrl, slotsUrl, chatUrl, telemedUrl, documentsUrl, notificationsUrl,
		pushTokenUrl, feedbackUrl, appRatingUrl, appVersionUrl, citiesUrl, bannersUrl, promoUrl, programsUrl,
		servicesUrl, paymentsUrl, bankCardsUrl, userMeUrl, relativesUrl, agreementsUrl, consentsUrl, medCardUrl,
		analysesUrl, prescriptionsUrl, vzrUrl, insuranceUrl, tokenUrl, resourcesUrl,
		promotionInterfaceUrl, visitHomeCallUrl, onboardingUrl, ottUrl, userUrl, clinicFranchiseUrl, expensesLimitsUrl, guaranteeLettersUrl, productsUrl,
		storeProductsUrl, certificateActivationUrl, primaryPolicyUrl, secondaryPolicyUrl,
		tidAuthUrl)
}

/**
 * A null auth_media_domains becomes an empty list, so the result's domain list is never null.
 */
private fun mapPromotions(settings: BootloaderSettingsNetwork): Promotions {
    return Promotions(
        domain = settings.auth_media_domains ?: emptyList()
    )
}

/**
 * Only name and logotype are copied from the network fronter.
 */
private fun mapImpressionSetting(fronter: FronterNetwork): Fronter {
    return Fronter(name = fronter.name, logotype = fronter.logotype)
}

/**
 * Only title and uuid are copied from the network holding.
 */
private fun mapRange(holding: HoldingNetwork): Holding {
    return Holding(
        title = holding.title, uuid = holding.uuid
    )
}

/**
 * A missing trigger stays null; the when expression is exhaustive over ImpressionTriggerNetwork
 * with no else branch, so adding a constant there stops compilation until it is mapped.
 */
fun ImpressionNetwork.mapImpression(): Impression {
    val trigger = this.trigger?.let {
        when(it) {
            ImpressionTriggerNetwork.APP_RATER -> ImpressionTrigger.APP_RATER
        }
    }

    return Impression(
        uuid = uuid, trigger = trigger, setStatusUrl = setStatusUrl
    )
}


/**
 * Almost every field is copied one to one under a camelCase name; only active_slot, bank_card and
 * gender are converted. A null active_slot or bank_card becomes null, while gender must be present
 * because mapGender takes a non-null value.
 */
fun PatientNetwork.mapProduct(): Patient {
    return Patient(
        uuid = uuid,
        activeSlot = active_slot?.let { mapCardInfo(it) },
        url = url,
        visitsUrl = visits_url,
        documentsUrl = documents_url,
        documentTypesUrl = document_types_url,
        address = address,
        addressRegistration = address_registration,
        bankCard = bank_card?.mapPaymentCard(),
        birthDate = birth_date,
        city = city,
        firstName = first_name,
        gender = mapGender(gender),
        id = id,
        isRelative = is_relative,
        lastName = last_name,
        fullName = full_name,
        medDataConsent = med_data_consent,
        medPolicyUrl = med_policy_url,
        oncoLandingUrl = onco_landing_url,
        medicalProgramFile = medical_program_file,
        middleName = middle_name,
        passportGiven = passport_given,
        passportNumber = passport_number,
        passportDate = passport_date,
        phone = phone,
        mailingEmail = mailing_email,
        consentUrl = consent_url,
        changePersonalDataUrl = change_personal_data_url,
        changePhoneUrl = change_phone_url,
        changeEmailUrl = change_email_url,
        billGroupPaymentUrl = bill_group_payment_url,
        billGroupPaymentWithNewCardUrl = bill_group_payment_with_new_card_url,
        shouldLinkBankCard = should_link_bank_card,
        bookingSlotsUrl = booking_slots_url,
        topicsUrl = topics_url,
        conversationsUrl = conversations_url,
        visitAutocreationUrl = visit_autocreation_url,
        bannersUrl = banners_url,
        updateActivityUrl = update_activity_url,
        avatarColor = avatar_color,
        hasDebt = has_debt,
        bankCardsUrl = bank_cards_url,
        supportPhone = support_phone,
        ambulancePhone = ambulance_phone,
        signChildDataConsentUrl = sign_child_data_consent_url,
        additionalSaleIsAllowed = additional_sale_is_allowed,
        appointmentIsAllowed = appointment_is_allowed,
        isPaymentEnabled = is_payment_enabled
    )
}

/**
 * The policy's fronter is required here and is converted by mapImpressionSetting; only the number
 * is copied alongside it.
 */
private fun mapApplicationInfo(policy: PolicyNetwork): Policy {
    return Policy(
        number = policy.number, fronter = mapImpressionSetting(policy.fronter)
    )
}

fun ProductForSaleNetwork.mapProductItem(): ProductForSale {
    // The network BASE_PROGRAM becomes MED_PROGRAM; OPTION keeps its name.
    val type = when(productType) {
        ProductTypeNetwork.BASE_PROGRAM -> ProductType.MED_PROGRAM
        ProductTypeNetwork.OPTION -> ProductType.OPTION
    }

    // Status values map one to one; like the type mapping, this when has no else, so a new network
    // constant must be added here.
    val status = when(this.status) {
        ProductStatusNetwork.PAID -> ProductStatus.PAID
        ProductStatusNetwork.NOT_PAID -> ProductStatus.NOT_PAID
    }

    // The trailing comma after logoImageUrl is allowed by Kotlin and does not add an argument.
    return ProductForSale(
        uuid = uuid,
        title = title,
        description = description,
        productType = type,
        status = status,
        backgroundImage = backgroundImage,
        backgroundColor = backgroundColor,
        linkToLandingPage = linkToLandingPage,
        buttonText = buttonText,
        logoImageUrl = logoImageUrl,
    )
}

/**
 * supported_service_types must be a non-null list and is converted element by element; an empty
 * list gives an empty list. holding is mapped unconditionally, and vzr_purchase_policy is
 * converted only when present, otherwise null. is_show_med_program is copied into isShowGalviVex.
 */
private fun mapServiceItem(programm: ProgrammNetwork): Program {
    return Program(
        uuid = programm.uuid,
        companyTitle = programm.company_title,
        currentHomeCallFranchise = programm.current_home_call_franchise,
        hasElectronicFranchise = programm.has_electronic_franchise,
        id = programm.id,
        landingLink = programm.landing_link,
        isShowGalviVex = programm.is_show_med_program,
        supportedServiceTypes = programm.supported_service_types.map { it.mapServiceType() },
        vzrPurchasePolicy = programm.vzr_purchase_policy?.let { mapVzrPurchasePolicy(it) },
        vzrPriceForPatient = programm.vzr_price_for_patient,
        vzrPremium = programm.vzr_premium,
        vzrLifetime = programm.vzr_lifetime,
        vzrCountries = programm.vzr_countries,
        vzrConsultingAvailability = programm.vzr_consulting_availability,
        vzrTermsOfUse = programm.vzr_terms_of_use,
        vzrWebViewTitle = programm.vzr_web_view_title,
        vzrSpecialOfferLink = programm.vzr_special_offer_link,
        vzrBuyWithNewCardUrl = programm.vzr_buy_with_new_card_url,
        vzrBuyUrl = programm.vzr_buy_url,
        companyUuid = programm.company_uuid,
        holding = mapRange(programm.holding)
    )
}

/**
 * A null patient or user_required_data gives null in the result; the other fields are copied as
 * they are.
 */
fun UserNetwork.mapInsurance(): User {
    return User(
        uuid = uuid,
        fullName = full_name,
        patientUrl = patient_url,
        email = email,
        url = url,
        patient = patient?.mapProduct(),
        userRequiredData = user_required_data?.let { mapInsuranceItem(it) },
        fronterLegalsUrl = fronter_legals_url
    )
}

/**
 * Only the two need_ flags are copied.
 */
private fun mapInsuranceItem(requiredData: UserRequiredDataNetwork): InsuranceItem {
    return InsuranceItem(
        needConsent = requiredData.need_consent, needPassport = requiredData.need_passport
    )
}

/**
 * Each network card type, including UNKNOWN, has a same-named counterpart, so nothing falls back
 * to a default.
 */
private fun mapBankCardType(bankCardTypeNetwork: BankCardTypeNetwork): BankCardType =
    when(bankCardTypeNetwork) {
        BankCardTypeNetwork.AMERICAN_EXPRESS -> BankCardType.AMERICAN_EXPRESS
        BankCardTypeNetwork.MAESTRO -> BankCardType.MAESTRO
        BankCardTypeNetwork.MASTER_CARD -> BankCardType.MASTER_CARD
        BankCardTypeNetwork.MIR -> BankCardType.MIR
        BankCardTypeNetwork.VISA -> BankCardType.VISA
        BankCardTypeNetwork.UNKNOWN -> BankCardType.UNKNOWN
	}

/**
 * Only Male and Female exist here; any other network value would be a compile error in this
 * exhaustive when.
 */
private fun mapGender(genderNetwork: GenderNetwork): Gender =
	when(genderNetwork) {
        GenderNetwork.Male -> Gender.MALE
        GenderNetwork.Female -> Gender.FEMALE
    }

/**
 * Network app maps to POLYCLINIC; every other constant maps to its upper-case namesake. toNetwork
 * below is the exact inverse, so a change to one table must be mirrored in the other.
 */
fun ServiceTypeNetwork.mapServiceType(): ServiceType =
	when(this) {
        ServiceTypeNetwork.app -> ServiceType.POLYCLINIC
        ServiceTypeNetwork.stomatology -> ServiceType.STOMATOLOGY
        ServiceTypeNetwork.emergency_stomatology -> ServiceType.EMERGENCY_STOMATOLOGY
        ServiceTypeNetwork.home_doctor -> ServiceType.HOME_DOCTOR
        ServiceTypeNetwork.ambulance -> ServiceType.AMBULANCE
        ServiceTypeNetwork.planned_hospitalization -> ServiceType.PLANNED_HOSPITALIZATION
        ServiceTypeNetwork.emergency_hospitalization -> ServiceType.EMERGENCY_HOSPITALIZATION
        ServiceTypeNetwork.day_stationar -> ServiceType.DAY_STATIONAR
    }

/**
 * Network Self becomes MYSELF; NotAvailable and Company map to their upper-case namesakes.
 */
private fun mapVzrPurchasePolicy(vzrPurchasePolicy: VzrPurchasePolicyNetwork): VzrPurchasePolicy =
    when(vzrPurchasePolicy) {
        VzrPurchasePolicyNetwork.NotAvailable -> VzrPurchasePolicy.NOT_AVAILABLE
        VzrPurchasePolicyNetwork.Self -> VzrPurchasePolicy.MYSELF
        VzrPurchasePolicyNetwork.Company -> VzrPurchasePolicy.COMPANY
    }

/**
 * Inverse of mapServiceType, so a round trip returns the same constant.
 */
fun ServiceType.toNetwork(): ServiceTypeNetwork =
    when (this) {
        ServiceType.POLYCLINIC -> ServiceTypeNetwork.app
        ServiceType.STOMATOLOGY -> ServiceTypeNetwork.stomatology
        ServiceType.EMERGENCY_STOMATOLOGY -> ServiceTypeNetwork.emergency_stomatology
        ServiceType.HOME_DOCTOR -> ServiceTypeNetwork.home_doctor
        ServiceType.AMBULANCE -> ServiceTypeNetwork.ambulance
        ServiceType.PLANNED_HOSPITALIZATION -> ServiceTypeNetwork.planned_hospitalization
        ServiceType.EMERGENCY_HOSPITALIZATION -> ServiceTypeNetwork.emergency_hospitalization
        ServiceType.DAY_STATIONAR -> ServiceTypeNetwork.day_stationar
    }

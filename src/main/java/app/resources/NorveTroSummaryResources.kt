/*
 * Builds the Compose string resources for the visit summary and hands them out two ways:
 * putVisitSummaryStrings fills a caller's map keyed by resource name, and three Scope2 extension
 * properties return single entries. Both paths go through RetryState, whose functions each call
 * one private factory, so every read constructs a new StringResource that points into the same
 * packed strings file. Nothing in these functions caches, so keeping the built objects falls to
 * the map that LazyResourceMaps creates once.
 */
package app.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Adds eleven entries, each under the same plain key that its StringResource carries as its second
 * argument. put replaces any value already stored under one of these keys and leaves other keys
 * untouched; in the LinkedHashMap that LazyResourceMaps passes, the entries keep the order written
 * here.
 */
public fun putVisitSummaryStrings(map: MutableMap<String, StringResource>): Unit {
  val strings = RetryState
  // For example, the resource with id string:make_visit_summary_address_title is stored under
  // make_visit_summary_address_title.
  map.put("make_visit_summary_address_title", strings.addressTitle())
  map.put("make_visit_summary_appeal_notice_item_pattern", strings.appealNoticeItemPattern())
  map.put("make_visit_summary_appeal_notice_start", strings.appealNoticeStart())
  map.put("make_visit_summary_appeal_notice_start_child", strings.appealNoticeStartChild())
  map.put("make_visit_summary_appeal_notice_start_online", strings.appealNoticeStartOnline())
  map.put("make_visit_summary_appeal_notice_start_online_child", strings.appealNoticeStartOnlineChild())
  map.put("make_visit_summary_comment_title", strings.commentTitle())
  map.put("make_visit_summary_doctor_title", strings.doctorTitle())
  map.put("make_visit_summary_patient_title", strings.patientTitle())
  map.put("make_visit_summary_service_period_started_title", strings.servicePeriodStartedTitle())
  map.put("make_visit_summary_speciality_title", strings.specialityTitle())
}

// Each entry points at its offset and size inside the packed strings file.
private fun createAddressTitle(): StringResource = StringResource("string:make_visit_summary_address_title", "make_visit_summary_address_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 10L, 96L)))

/**
 * A getter rather than a stored value, so each read builds a new StringResource through RetryState
 * and two reads give two separate objects.
 */
public val DefaultSpecialtyMap.Scope2.addressTitleResource: StringResource
  get() = RetryState.addressTitle()

/**
 * The empty first argument of ResourceItem is its qualifier set, so each string has one variant
 * with no qualifiers. The address title covers 96 bytes from offset 10, so it ends before this
 * entry's offset 107; this entry takes 77 bytes, ending at 183, just before the child notice at
 * 185.
 */
private fun createAppealNoticeItemPattern(): StringResource = StringResource("string:make_visit_summary_appeal_notice_item_pattern", "make_visit_summary_appeal_notice_item_pattern", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 107L, 77L)))

/**
 * Offset 712 puts this entry after both online variants in the file, although it is declared
 * before them; in file order the entries run address, item pattern, child, online child, online,
 * start, then the comment, doctor, patient, service period and speciality titles, none of them
 * overlapping.
 */
private fun createAppealNoticeStart(): StringResource = StringResource("string:make_visit_summary_appeal_notice_start", "make_visit_summary_appeal_notice_start", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 712L, 138L)))

private fun createAppealNoticeStartChild(): StringResource = StringResource("string:make_visit_summary_appeal_notice_start_child", "make_visit_summary_appeal_notice_start_child", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 185L, 168L)))

private fun createAppealNoticeStartOnline(): StringResource = StringResource("string:make_visit_summary_appeal_notice_start_online", "make_visit_summary_appeal_notice_start_online", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 546L, 165L)))

private fun createAppealNoticeStartOnlineChild(): StringResource = StringResource("string:make_visit_summary_appeal_notice_start_online_child", "make_visit_summary_appeal_notice_start_online_child", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 354L, 191L)))

private fun createCommentTitle(): StringResource = StringResource("string:make_visit_summary_comment_title", "make_visit_summary_comment_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 851L, 72L)))

/**
 * Same as addressTitleResource: each read builds a new object from createCommentTitle.
 */
public val DefaultSpecialtyMap.Scope2.commentTitleResource: StringResource
  get() = RetryState.commentTitle()

private fun createDoctorTitle(): StringResource = StringResource("string:make_visit_summary_doctor_title", "make_visit_summary_doctor_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 924L, 63L)))

private fun createPatientTitle(): StringResource = StringResource("string:make_visit_summary_patient_title", "make_visit_summary_patient_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 988L, 60L)))

private fun createServicePeriodStartedTitle(): StringResource = StringResource("string:make_visit_summary_service_period_started_title", "make_visit_summary_service_period_started_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 1049L, 127L)))

/**
 * Last entry in the file: 79 bytes from offset 1177, so reading it covers bytes up to 1255.
 */
private fun createSpecialityTitle(): StringResource = StringResource("string:make_visit_summary_speciality_title", "make_visit_summary_speciality_title", setOf(ResourceItem(setOf(), "composeResources/com.valvinex.features.norvetro.generated.resources/values/strings.commonMain.cvr", 1177L, 79L)))

/**
 * Each read builds a new object from createSpecialityTitle.
 */
public val DefaultSpecialtyMap.Scope2.specialityTitleResource: StringResource
  get() = RetryState.specialityTitle()

/** The summary's strings by name, as putVisitSummaryStrings and the accessors above read them. */
private object RetryState {
    // Each function here only forwards to its private create factory, so the object holds no state
    // or cache, and one run of putVisitSummaryStrings constructs eleven new resources.
    fun addressTitle() = createAddressTitle()

    fun appealNoticeItemPattern() = createAppealNoticeItemPattern()

    fun appealNoticeStart() = createAppealNoticeStart()

    fun appealNoticeStartChild() = createAppealNoticeStartChild()

    fun appealNoticeStartOnline() = createAppealNoticeStartOnline()

    fun appealNoticeStartOnlineChild() = createAppealNoticeStartOnlineChild()

    fun commentTitle() = createCommentTitle()

    fun doctorTitle() = createDoctorTitle()

    fun patientTitle() = createPatientTitle()

    fun servicePeriodStartedTitle() = createServicePeriodStartedTitle()

    fun specialityTitle() = createSpecialityTitle()
}

/*
 * Converts network models into domain models for patient policies, family members, policy actions
 * and service types. toPatientsPage handles a whole policies response. It maps each entry through
 * toPatient, which converts the nested fronter policy, the actions and the style colors. It also
 * builds the page info from the response meta. Nullable network enums fall back to fixed domain
 * values instead of failing.
 */
package com.valvinex.patients.network

import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.patients.domain.models.MedicalServiceType
import com.valvinex.patients.domain.models.PatientPolicyActionImageType
import com.valvinex.patients.network.models.FronterNetwork
import com.valvinex.patients.network.models.FronterPolicyNetwork
import com.valvinex.patients.network.models.PatientFamilyPersonNetwork
import com.valvinex.patients.network.models.PatientPoliciesNetwork
import com.valvinex.patients.network.models.PatientPolicyActionImageTypeNetwork
import com.valvinex.patients.network.models.PatientPolicyActionNetwork
import com.valvinex.patients.network.models.PatientPolicyNetwork
import com.valvinex.patients.network.models.PatientPolicyStyleNetwork
import com.valvinex.patients.network.models.RelationTypeNetwork
import consent.network.models.toDomain
import app.patient.policy.Fronter
import app.patient.policy.FronterPolicy
import app.patient.policy.ImageUrls
import app.patient.policy.PageInfo
import app.patient.policy.PatientPolicies
import app.patient.policy.PatientPolicy
import app.patient.policy.PatientPolicyAction
import app.bralavik.BralaVikMapper

/**
 * Copies the fronter's name and logotype into the domain Fronter; only toNestedPair uses it.
 */
private fun FronterNetwork.toPair() = Fronter(name, logotype)
private fun FronterPolicyNetwork.toNestedPair() = FronterPolicy(number, fronter.toPair())

fun PatientPoliciesNetwork.toPatientsPage() = PatientPolicies(
    patientPolicies = data.map { family -> family.toPatient() },
    relativesAddition = PageInfo(
        canAdd = meta.notAuthorizedChildrenExists,
        consentDocuments = meta.signChildDataConsentDocuments.toDomain()
    )
)

private fun PatientPolicyNetwork.toPatient(): PatientPolicy {
    // A null action list becomes an empty list, so PatientPolicy always gets a non-null list,
    // while a missing policy stays null.
    val contacts = policyActions?.map { it.toPatientItem() }.orEmpty()
    return PatientPolicy(
        id = id,
        firstName = firstName,
        middleName = middleName,
        lastName = lastName,
        relationType = relationType,
        relationTypeName = relationTypeVerbose,
        slotStartDate = slotStartDate,
        slotEndDate = slotEndDate,
        policy = policy?.toNestedPair(),
        policyActions = contacts,
        medPolicyUrl = medPolicyUrl,
        logoImageUrl = logoImageUrl,
        style = style.toImageUrls(),
    )
}

private fun PatientPolicyActionNetwork.toPatientItem() = PatientPolicyAction(
    title = title,
    deeplink = deeplink,
    image = image.toImageType(),
    slug = slug,
)

/**
 * Each of the three style colors is passed separately through BralaVikMapper.toBralaVik.
 */
private fun PatientPolicyStyleNetwork.toImageUrls() = ImageUrls(
    backgroundColor = BralaVikMapper.toBralaVik(backgroundColor),
    headerColor = BralaVikMapper.toBralaVik(headerColor),
    textColor = BralaVikMapper.toBralaVik(textColor),
)

// A missing relation type means the person is the patient themselves
fun RelationTypeNetwork?.toRelationType() = when (this) {
    // The when has no else branch, so adding a constant to RelationTypeNetwork requires a matching
    // branch here.
    null -> FamilyPerson.RelationType.SELF_PATIENT
    RelationTypeNetwork.child -> FamilyPerson.RelationType.CHILD
}

fun PatientFamilyPersonNetwork.toFamilyPerson() = FamilyPerson(
    age = ageFormatted,
    avatarUrl = photo,
    fullName = fullName,
    patientId = id,
    patientUuid = uuid,
    relationType = relationType.toRelationType(),
)

/**
 * A null image type maps to Default; as there is no else branch, each new network image constant
 * needs its own branch.
 */
private fun PatientPolicyActionImageTypeNetwork?.toImageType() = when (this) {
    null -> PatientPolicyActionImageType.Default
    PatientPolicyActionImageTypeNetwork.camera -> PatientPolicyActionImageType.Camera
    PatientPolicyActionImageTypeNetwork.chat -> PatientPolicyActionImageType.Chat
    PatientPolicyActionImageTypeNetwork.clinic -> PatientPolicyActionImageType.Clinic
    PatientPolicyActionImageTypeNetwork.shield -> PatientPolicyActionImageType.Shield
}

/**
 * For example, [POLYCLINIC, AMBULANCE, POLYCLINIC] yields {Polyclinic, Ambulance}: mapNotNull
 * drops unmatched types and the final set removes duplicates.
 */
fun List<ServiceType>.toMedicalServiceTypes() = mapNotNull {
    when (it) {
        ServiceType.STOMATOLOGY -> MedicalServiceType.Stomatology
        ServiceType.POLYCLINIC -> MedicalServiceType.Polyclinic
        ServiceType.HOME_DOCTOR -> MedicalServiceType.HomeDoctor
        ServiceType.AMBULANCE -> MedicalServiceType.Ambulance
        // Other service types have no medical counterpart and are skipped
        else -> null
    }
}.toSet()

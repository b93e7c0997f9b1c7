/*
 * Extension functions that convert network models into the domain types of the clinics package.
 * Each mapper copies fields one to one, renaming snake_case properties to camelCase, and calls the
 * smaller mappers for nested parts. A full clinic pulls in services, working hours, appointment
 * methods and franchise badges, while a clusters response maps its clusters and its light clinics.
 * No mapper holds state, so they can be called in any order.
 */
package app.clinic.network

import clinics.AppointmentMethods
import clinics.Clinic
import clinics.ClinicLight
import clinics.ClinicsCluster
import clinics.ClinicsClusters
import clinics.ProgramService
import clinics.WorkingHours
import clinics.WorkingHoursDay
import com.valvinex.franchise.network.mapFranchiseBadge

/**
 * Each channel becomes its own nested domain object, and the phone number is carried only on the
 * by-phone side, unchanged.
 */
fun AppointmentMethodsNetwork.toDomainAddress(): AppointmentMethods = AppointmentMethods(
    viaChat = AppointmentMethods.ViaChat(
        isEnabled = this.via_chat.is_enabled
    ),
    byPhone = AppointmentMethods.ByPhone(
        isEnabled = this.by_phone.is_enabled,
        phoneNumber = this.by_phone.phone_number
    )
)

/**
 * Optional parts stay null rather than becoming empty: a null franchise_badges or
 * appointment_methods gives null here. Services and working_hours are always mapped, and the
 * domain rating takes the preformatted rating_formatted value.
 */
fun ClinicNetwork.toDomainProfile(): Clinic = Clinic(
    uuid = this.uuid,
    title = this.title,
    realAddress = this.real_address,
    photo = this.photo,
    info = this.info,
    metroStations = this.metro_stations,
    franchiseBadges = this.franchise_badges?.map { it.mapFranchiseBadge() },
    isOnlyInNetwork = this.is_only_valvinex,
    services = this.services.map { it.toDomainProgramService() },
    workingHours = this.working_hours.toDomainSchedule(),
    hasMisIntegration = this.has_mis_integration,
    misIntegrationServiceUuids = this.mis_integration_service_uuids,
    appointmentMethods = this.appointment_methods?.toDomainAddress(),
    isAppointmentAvailable = this.is_appointment_available,
    ratingClusterCode = this.rating_cluster_code,
    isGuarantLetterRequired = this.is_guarant_letter_required,
    rating = rating_formatted,
)

/**
 * The point and the serviceTypes list are passed through as they are, with no mapper of their own.
 */
fun ClinicNetworkLight.toDomainClinic(): ClinicLight = ClinicLight(
    uuid = this.uuid,
    url = this.url,
    title = this.title,
    photo = this.photo,
    metroStations = this.metro_stations,
    point = this.point,
    franchiseBadges = this.franchise_badges?.map { it.mapFranchiseBadge() },
    isOnlyInNetwork = this.is_only_valvinex,
    serviceTypes = this.service_types,
    hasMisIntegration = this.has_mis_integration,
    misIntegrationServiceUuids = this.mis_integration_service_uuids,
    ratingClusterCode = this.rating_cluster_code,
    rating = this.rating_formatted,
)

fun ClinicsClusterNetwork.toDomainCluster(): ClinicsCluster = ClinicsCluster(
    count = this.count,
    point = this.point
)

fun ClinicsClustersNetwork.toDomainClusters(): ClinicsClusters = ClinicsClusters(
    clusters = this.clusters.map { it.toDomainCluster() },
    clinics = this.clinics.map { it.toDomainClinic() }
)

fun ProgramServiceInClinicNetwork.toDomainProgramService(): ProgramService = ProgramService(
    title = this.title,
)

fun WorkingHoursNetwork.toDomainSchedule(): WorkingHours = WorkingHours(
    mon = mon?.toDomainTimeRange(),
    tue = tue?.toDomainTimeRange(),
    wed = wed?.toDomainTimeRange(),
    thu = thu?.toDomainTimeRange(),
    fri = fri?.toDomainTimeRange(),
    sat = sat?.toDomainTimeRange(),
    sun = sun?.toDomainTimeRange(),
)

/**
 * Both open/close pairs are copied without parsing them or checking their order.
 */
fun WorkingHoursDayNetwork.toDomainTimeRange(): WorkingHoursDay = WorkingHoursDay(
    open1 = open1,
    close1 = close1,
    open2 = open2,
    close2 = close2
)

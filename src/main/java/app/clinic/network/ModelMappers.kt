package app.clinic.network

import clinics.AppointmentMethods
import clinics.Clinic
import clinics.ClinicLight
import clinics.ClinicsCluster
import clinics.ClinicsClusters
import clinics.ProgramService
import clinics.WorkingHours
import clinics.WorkingHoursDay
import com.valvinex.franchise.network.toDomainFranchiseBadge

/**
 * Both viaChat and byPhone are read without null checks, so the network model must always carry
 * them.
 */
fun AppointmentMethodsNetwork.toDomainAddress(): AppointmentMethods = AppointmentMethods(
    viaChat = AppointmentMethods.ViaChat(
        isEnabled = this.viaChat.isEnabled
    ),
    byPhone = AppointmentMethods.ByPhone(
        isEnabled = this.byPhone.isEnabled,
        phoneNumber = this.byPhone.phoneNumber
    )
)

/**
 * A null franchiseBadges or appointmentMethods list stays null rather than becoming empty. The
 * domain rating comes from ratingFormatted.
 */
fun ClinicNetwork.toDomainProfile(): Clinic = Clinic(
    uuid = this.uuid,
    title = this.title,
    realAddress = this.realAddress,
    photo = this.photo,
    info = this.info,
    metroStations = this.metroStations,
    franchiseBadges = this.franchiseBadges?.map { it.toDomainFranchiseBadge() },
    isOnlyValvinex = this.isOnlyValvinex,
    services = this.services.map { it.toDomainProgramService() },
    workingHours = this.workingHours.toDomainSchedule(),
    hasMisIntegration = this.hasMisIntegration,
    misIntegrationServiceUuids = this.misIntegrationServiceUuids,
    appointmentMethods = this.appointmentMethods?.toDomainAddress(),
    isAppointmentAvailable = this.isAppointmentAvailable,
    ratingClusterCode = this.ratingClusterCode,
    isGuarantLetterRequired = this.isGuarantLetterRequired,
    rating = ratingFormatted,
)

fun ClinicNetworkLight.toDomainClinic(): ClinicLight = ClinicLight(
    uuid = this.uuid,
    url = this.url,
    title = this.title,
    photo = this.photo,
    metroStations = this.metroStations,
    point = this.point,
    franchiseBadges = this.franchiseBadges?.map { it.toDomainFranchiseBadge() },
    isOnlyValvinex = this.isOnlyValvinex,
    serviceTypes = this.serviceTypes,
    hasMisIntegration = this.hasMisIntegration,
    misIntegrationServiceUuids = this.misIntegrationServiceUuids,
    ratingClusterCode = this.ratingClusterCode,
    rating = this.ratingFormatted,
)

/**
 * Only count and point reach the domain cluster; bbox is not passed on.
 */
fun ClinicsClusterNetwork.toDomainCluster(): ClinicsCluster = ClinicsCluster(
    count = this.count,
    point = this.point
)

/**
 * Both lists keep their server order, and empty lists map to empty lists.
 */
fun ClinicsClustersNetwork.toDomainClusters(): ClinicsClusters = ClinicsClusters(
    clusters = this.clusters.map { it.toDomainCluster() },
    clinics = this.clinics.map { it.toDomainClinic() }
)

fun ProgramServiceInClinicNetwork.toDomainProgramService(): ProgramService = ProgramService(
    title = this.title,
)

/**
 * A missing day stays null; no default hours are filled in.
 */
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
 * Both open/close pairs are copied unchanged, with no check of order.
 */
fun WorkingHoursDayNetwork.toDomainTimeRange(): WorkingHoursDay = WorkingHoursDay(
    open1 = open1,
    close1 = close1,
    open2 = open2,
    close2 = close2
)

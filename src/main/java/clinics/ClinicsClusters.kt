/*
 * Map response that pairs grouped cluster markers with individual light clinic records.
 */
package clinics

data class ClinicsClusters(
    val clusters: List<ClinicsCluster>,
    val clinics: List<ClinicLight>
)

package app.patient.policy

import com.valvinex.backendDrivenUi.domain.models.BralaVik

/**
 * The colours a policy card is drawn with.
 */
data class ImageUrls(
    val backgroundColor: BralaVik,
    val headerColor: BralaVik,
    val textColor: BralaVik,
)

package mask

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

/**
 * Formats what is typed into a field by the primary mask or, where it fits the typed text better,
 * one of the alternative masks.
 */
object MaskInstaller {
    fun install(
        editText: EditText,
        primaryFormat: String,
        affineFormats: List<String>,
        affinityCalculationStrategy: AffinityCalculationStrategy,
    ) {
        MaskedTextChangedListener.installOn(editText, primaryFormat, affineFormats, affinityCalculationStrategy)
    }
}

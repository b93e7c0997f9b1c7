package resources

import android.content.Context
import com.valvinex.R
import com.valvinex.base.domain.StringResources
import org.koin.core.context.GlobalContext

/**
 * Integer ids the code names through this object.
 */
object Integers {
    /** The number of passport symbols the activation asks for. */
    val codeLength: Int = R.integer.activation_code_length
}

/** Reads an integer resource of the app, beside the strings this source gives. */
fun StringResources.getInt(id: Int): Int = GlobalContext.get().get<Context>().resources.getInteger(id)

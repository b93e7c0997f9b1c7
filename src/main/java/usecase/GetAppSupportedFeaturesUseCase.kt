package usecase

import com.valvinex.data.model.AppFeature
import kotlinx.coroutines.flow.Flow

/** The app features (travel policy, emergency call) the current user's program supports. */
interface GetAppSupportedFeaturesUseCase {
    fun isFeatureSupported(feature: AppFeature): Boolean

    operator fun invoke(): Flow<List<AppFeature>>
}

package app.bralavik

import com.valvinex.backendDrivenUi.network.models.AnalyticsNetwork
import kotlinx.serialization.Serializable

// Abstract, so the generated companion serializer is polymorphic.
@Serializable
public abstract class UiComponent {
  public abstract val type: AnalyticsNetwork

  /**
   * Children are typed as UiComponent, so nested entries also go through the polymorphic
   * serializer.
   */
  public abstract val children: List<UiComponent>

  public abstract val title: String

  public abstract val subtitle: String

  public abstract val text: String
}

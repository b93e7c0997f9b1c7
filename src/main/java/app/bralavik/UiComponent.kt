/*
 * Defines the shape every serializable UI component shares: a title, a description, an optional
 * icon name, analytics data and a list of buttons.
 */
package app.bralavik

import com.valvinex.backendDrivenUi.network.models.AnalyticsNetwork
import com.valvinex.backendDrivenUi.network.models.ButtonNetwork
import kotlinx.serialization.Serializable

// Abstract, so the generated companion serializer is polymorphic.
@Serializable
public abstract class UiComponent {
  public abstract val title: String

  public abstract val description: String

  /**
   * Nullable, so a component may have no icon.
   */
  public abstract val iconName: String?

  public abstract val analytics: AnalyticsNetwork

  public abstract val buttons: List<ButtonNetwork>
}

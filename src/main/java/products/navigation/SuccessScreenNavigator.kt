/*
 * Implements ProductsController by turning its callbacks into navigation. On load it goes to the
 * main fragment. On stop it opens the success screen in flow mode under the certificate activation
 * identifier. When a product is selected it opens a web view for that product's URL. The two
 * navigators are used independently, and no state is kept between calls.
 */
package products.navigation

import app.messaging.ComponentsNavigator
import app.navigation3.AuthNavDirections
import app.messaging.OpenMode
import navigation.AndroidNavigator
import app.validation.Url
import com.valvinex.products.domain.ProductsController
import com.valvinex.products.screens.success.SuccessViewModelImpl

internal class SuccessScreenNavigator(
    private val androidNavigator: AndroidNavigator,
    private val componentsNavigator: ComponentsNavigator,
) : ProductsController {

    override fun onLoad() {
        val destination = AuthNavDirections.toMainFragment()
        androidNavigator.navigate(destination)
    }

    override fun onStop() {
        // The screen is addressed by the view model's fully qualified class name, so renaming or
        // moving that class changes the target.
        val screenName = SuccessViewModelImpl::class.java.name
        componentsNavigator.openScreen(
            screenName,
            OpenMode.FLOW,
            "com.valvinex.certificate_activation",
        )
    }

    override fun onProductSelected(url: Url) {
        // Only the raw URL string is passed, and the title is left empty.
        val destination = AuthNavDirections.webView(
            url = url.value,
            title = "",
        )
        androidNavigator.navigate(destination)
    }
}

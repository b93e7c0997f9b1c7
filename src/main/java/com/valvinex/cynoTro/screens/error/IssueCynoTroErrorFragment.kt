/*
 * Shows the screen for a failed policy issue, taking its error text from the navigation arguments.
 * Both the arguments and the view model are resolved lazily, and the view model gets args.source
 * through Koin parameters. The first use of either therefore depends on the fragment's arguments
 * parsing. The single button closes the screen and then hands off to the view model. getEvent
 * reports a "fail" screen view for analytics.
 */
package com.valvinex.cynoTro.screens.error

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.android.cynoTro.databinding.FragmentIssueErrorBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import navigation.cynotro.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IssueCynoTroErrorFragment : BaseFragment(R.layout.fragment_issue_error), EventProvider {
  private val args by navArgs<IssueCynoTroErrorFragmentArgs>()
  /**
   * Reading args.source parses the whole argument bundle, so a bundle without errorMessage fails
   * here with IllegalArgumentException from fromBundle.
   */
  private val viewModel by viewModel<IssueCynoTroErrorViewModel> { parametersOf(args.source) }

  val binding by viewBinding(FragmentIssueErrorBinding::bind)

  override fun getEvent(): KmmEventWithParams = ScreenView("fail")

  /**
   * Инициализирует UI экрана ошибки при оформлении полиса ВЗР.
   * Настраивает app bar, отображает сообщение об ошибке и назначает тестовые идентификаторы.
   *
   * @param savedInstanceState Сохранённое состояние фрагмента
   * @return Привязка представления с инициализированными элементами
   */
  override fun createBinding(savedInstanceState: Bundle?) =
    binding.apply {
      setupToolbar(appBarLayout, title = getString(R.string.issue_vzr_policy_title))
      text.text = args.errorMessage
      LifecycleBinding(buyFromPartner, viewLifecycleOwner).onClick {
        // The screen is popped before reportFailure runs, so any URL the view model opens is
        // launched after leaving this screen. When no URL is configured, the click only navigates
        // back.
        findNavController().navigateUp()
        viewModel.reportFailure()
      }
      // Each view gets a shared UI identifier so that tests can locate the icon, title, subtitle
      // and submit button.
      icon.setViewTestTag(CommonUiIdentifier.Image)
      title.setViewTestTag(CommonUiIdentifier.TextTitle)
      text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
      buyFromPartner.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }
}

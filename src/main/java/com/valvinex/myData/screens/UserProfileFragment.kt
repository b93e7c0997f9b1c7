/*
 * Builds the user profile screen. The fragment's createBinding wires each row of the layout to the
 * Koin-provided UserProfileViewModel: clicks go to view-model handlers, and the view model's flows
 * are collected into view state while the view lifecycle is started. Several rows are shown only
 * when isCynoTroEnabled or isBiometricAvailable returns true at binding time, so those checks are
 * made again only when the view is recreated. A banner and a Compose summary widget are bound to
 * the same view model, and test tags are attached at the end.
 */
package com.valvinex.myData.screens

import app.analytics.events3.MyDataLogoutClickEvent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import com.valvinex.android.myData.R
import com.valvinex.android.myData.databinding.FragmentUserProfileBinding
import com.valvinex.arch.extensions.showAlertDialogOnView
import com.valvinex.banners.view.BannerClickType
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.showToastRes
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBindingProperty
import com.valvinex.myData.dynamicFranchise.compose.DynamicFranchiseSummary
import com.valvinex.myData.screens.myDataFragment.UiIdentifier
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.createScrollViewVisibilityManager
import com.valvinex.utils.extensions.copyToClipboard
import kotlinx.coroutines.flow.combine
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UserProfileFragment : BaseFragment(R.layout.fragment_user_profile) {

    /**
     * Resolved lazily through Koin, so the first access in createBinding creates or reuses the
     * view model held for this fragment.
     */
    private val viewModel: UserProfileViewModel by viewModel()
    /**
     * Created from the layout view with the generated bind function. Every collector below uses
     * viewLifecycleOwner, so updates stop with that view rather than with the fragment.
     */
    val binding: FragmentUserProfileBinding by viewBindingProperty(FragmentUserProfileBinding::bind)

    override val screenName: String = "profile"

    override fun onScreenShown() {
        super.onScreenShown()
        viewModel.onSupportClicked()
    }

    /**
     * Runs each time the view is created. All setup happens inside binding.apply, so bare names
     * such as refresher or policyItem refer to binding properties.
     */
    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(appBarLayout, title = getString(R.string.userProfileTitle))

        with(LifecycleBinding(refresher, viewLifecycleOwner)) {
            // The pull-to-refresh spinner mirrors progressState. A swipe starts a refresh through
            // onRefreshNeeded, and the spinner stops only when the view model emits false.
            viewModel.progressState.collectOnStarted(viewLifecycleOwner) { refresher.isRefreshing = it }
            refresher.setOnRefreshListener { viewModel.onRefreshNeeded() }
        }

        bindDynamicFranchise(binding)

        with(LifecycleBinding(policyItem, viewLifecycleOwner)) {
            policyItem.title = getString(R.string.policyTitle)
            onClick { viewModel.onPolicyClicked() }
        }

        with(LifecycleBinding(myDataItem, viewLifecycleOwner)) {
            onClick { viewModel.onMyDataClicked() }
        }

        with(LifecycleBinding(myProgramItem, viewLifecycleOwner)) {
            onClick { viewModel.onMyProgramClicked() }
        }

        with(LifecycleBinding(onkoItem, viewLifecycleOwner)) {
            // Visibility follows getVzrEnabledFlow through the visibility extension, so the row
            // can appear or disappear while the screen is open.
            visibility(viewModel.getVzrEnabledFlow())
            onClick { viewModel.onOncologyClicked() }
        }

        with(LifecycleBinding(availableClinics, viewLifecycleOwner)) {
            onClick { viewModel.onAllClinicsClicked() }
        }

        with(LifecycleBinding(bankCard, viewLifecycleOwner)) {
            viewModel.getHasOncologyFlow().collectOnStarted(viewLifecycleOwner) {
                // With oncology cover the row text takes the negative attribute; otherwise null is
                // passed.
                bankCard.setTextColor(if (it) R.attr.negative else null)
            }
            onClick { viewModel.onBankCardClicked() }

            // combine emits only after both flows have produced a value, and then again whenever
            // either changes, pairing the latest value of each.
            viewModel.getHasServiceCapabilitiesFlow().combine(viewModel.getHasOncologyFlow()) { a, b -> a to b }
                .collectOnStarted(viewLifecycleOwner) { (isServiceCapabilities, isOncology) ->
                    bankCard.subtitle = when {
                        // Oncology is checked first, so when both flags are true, as in (true,
                        // true), the oncology subtitle wins over the services one.
                        isOncology -> getString(R.string.bankCardSubtitleOncology)
                        isServiceCapabilities -> getString(R.string.bankCardSubtitleServices)
                        else -> getString(R.string.bankCardSubtitleNone)
                    }
                }
        }

        with(LifecycleBinding(serviceCapabilitiesItem, viewLifecycleOwner)) {
            onClick { viewModel.onShowServiceCapabilitiesClicked() }
        }

        with(LifecycleBinding(sellaNoItem, viewLifecycleOwner)) {
            onClick { viewModel.onSellaNoClicked() }
        }

        with(LifecycleBinding(cynoTroItem, viewLifecycleOwner)) {
            visibility(viewModel.getAppFeaturesFlow())
            onClick { viewModel.onVzrClicked() }
        }

        with(LifecycleBinding(patientId, viewLifecycleOwner)) {
            // Read once here rather than collected, so a change to the flag shows only after the
            // view is recreated. The same holds for the other rows below that use this check.
            patientId.isVisible = viewModel.isCynoTroEnabled()

            // A null patient id sets a null subtitle.
            viewModel.getPatientIdFlow().collectOnStarted(viewLifecycleOwner) { patientId.subtitle = it?.toString() }
        }

        with(LifecycleBinding(textStylesButton, viewLifecycleOwner)) {
            textStylesButton.isVisible = viewModel.isCynoTroEnabled()

            onClick { navigatorHelper.openTextStyles() }
        }

        with(LifecycleBinding(featureFlagsButton, viewLifecycleOwner)) {
            featureFlagsButton.isVisible = viewModel.isCynoTroEnabled()

            onClick { navigatorHelper.openFeatureFlags() }
        }

        with(LifecycleBinding(darkMode, viewLifecycleOwner)) {
            darkMode.isVisible = viewModel.isCynoTroEnabled()
            darkMode.visibility = View.GONE

            // Masking uiMode keeps only the night bits. The result is captured once, so both the
            // title and the click handler use the mode in effect when the view was built.
            val mode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            darkMode.title = when (mode) {
                Configuration.UI_MODE_NIGHT_YES -> getString(R.string.darkModeOnTitle)
                else -> getString(R.string.darkModeOffTitle)
            }

            // Switches the app-wide night mode to the opposite of the current configuration
            onClick {
                // Only NIGHT_NO and NIGHT_YES are handled. Any other masked value, such as
                // UI_MODE_NIGHT_UNDEFINED, makes the click do nothing while the title shows the
                // off text.
                when (mode) {
                    Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES
                    )

                    Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO
                    )
                }
            }
        }

        with(LifecycleBinding(chooseServerButton, viewLifecycleOwner)) {
            chooseServerButton.isVisible = viewModel.isCynoTroEnabled()

            // Read once at binding time and not updated while this view exists.
            chooseServerButton.subtitle = viewModel.getApiEnvironmentName()

            onClick {
                viewModel.onChooseServerClicked()
            }
        }

        with(LifecycleBinding(debugInfo, viewLifecycleOwner)) {
            debugInfo.isVisible = viewModel.isCynoTroEnabled()

            onClick {
                viewModel.onHelpClicked()
            }
        }

        with(LifecycleBinding(useTouchIdSwitch, viewLifecycleOwner)) {
            // Availability decides visibility, and the stored setting decides the initial check
            // state. The listener is attached after isChecked is set, so that first assignment
            // cannot reach setBiometricEnabled.
            useTouchIdSwitch.isVisible = viewModel.isBiometricAvailable()

            useTouchIdSwitch.isChecked = viewModel.isBiometricEnabled()

            useTouchIdSwitch.setListener { _, isEnabled -> viewModel.setBiometricEnabled(isEnabled) }
        }

        with(LifecycleBinding(exitItem, viewLifecycleOwner)) {
            // The logout event is tracked on every tap, before the dialog opens, so it is recorded
            // even when the user cancels. onLogoutClicked runs only from the positive button.
            onClick { view ->
                analyticsTracker.track(MyDataLogoutClickEvent)
                view.showAlertDialogOnView(
                    title = getString(R.string.exitTitle),
                    message = getString(R.string.exitMessage),
                    positiveText = getString(R.string.exitPositiveButton),
                    negativeText = getString(R.string.exitNegativeButton),
                    positiveCallback = { viewModel.onLogoutClicked() }
                )
            }
        }

        with(LifecycleBinding(version, viewLifecycleOwner)) {
            // The row text and the clipboard both use getUserIdText. context is nullable here, so
            // the copy is skipped when it is null.
            version.text = viewModel.getUserIdText()
            onClick {
                context?.copyToClipboard(viewModel.getUserIdText())
                showToastRes(R.string.versionCopied)
            }
        }

        binding.bannerView.apply {
            setOnBannerlickListener {
                viewModel.onBannerClickWithType(BannerClickType.BANNER)
            }
            setOnActionClickListener {
                viewModel.onBannerClickWithType(BannerClickType.ACTION)
            }
            setOnCloseClickListener {
                viewModel.onBannerClickWithType(BannerClickType.CLOSE)
            }
            // Each non-null emission loads its data and reports onBannerShown, and a null emission
            // hides the view, so visibility always matches the latest value.
            viewModel.getCurrentBannerFlow().collectOnStarted(viewLifecycleOwner) { banner ->
                banner?.let {
                    setData(it.data)
                    viewModel.onBannerShown()
                }
                isVisible = banner != null
            }
        }

        // The manager receives the scroll view, the banner and lockScreenInteractor.stateFlow, and
        // its callback reports onBannerShown. That report can therefore come both from here and
        // from the banner collector above.
        scrollView.createScrollViewVisibilityManager(
            viewLifecycleOwner,
            binding.bannerView,
            lockScreenInteractor.stateFlow
        ) {
            viewModel.onBannerShown()
        }

        // Tags are set after all bindings and carry UiIdentifier values that UI tests can use to
        // locate these views.
        policyItem.setViewTestTag(UiIdentifier.TextPolicy)
        myDataItem.setViewTestTag(UiIdentifier.TextMyData)
        myProgramItem.setViewTestTag(UiIdentifier.TextMyProgram)
        availableClinics.setViewTestTag(UiIdentifier.TextAvailableClinics)
        onkoItem.setViewTestTag(UiIdentifier.TextOncologyInsurance)
        bankCard.setViewTestTag(UiIdentifier.TextBankCard)
        serviceCapabilitiesItem.setViewTestTag(UiIdentifier.TextServiceCapabilities)
        sellaNoItem.setViewTestTag(UiIdentifier.TextSellaNo)
        cynoTroItem.setViewTestTag(UiIdentifier.TextCynoTro)
        patientId.setViewTestTag(UiIdentifier.TextPatientId)
        version.setViewTestTag(UiIdentifier.TextAppVersion)
        exitItem.setViewTestTag(UiIdentifier.ButtonExit)
        dynamicFranchise.setViewTestTag(UiIdentifier.WidgetDynamicFranchise)
    }

    /**
     * Hosts a Compose summary inside the dynamicFranchise view, wrapped in BdTheme. The view model
     * itself is passed as the summary provider, so the widget reads from the same instance as the
     * rest of the screen.
     */
    private fun bindDynamicFranchise(binding: FragmentUserProfileBinding) {
        binding.dynamicFranchise.setContent {
            BdTheme {
                DynamicFranchiseSummary(dynamicFranchiseSummaryProvider = viewModel)
            }
        }
    }

    companion object
}

/*
 * Hosts either a clinic list or a clinic map child fragment in one container, and switches between
 * them each time the view model's clinics flow emits a ViewType. Subclasses supply the tag prefix,
 * the qualifier and source names, the list-fragment factory and the placeholder flag.
 * createBinding starts the collection. Each emission runs applyViewType, which reuses a tagged
 * child if one exists and otherwise creates and adds it. In the same transaction it detaches the
 * current child and attaches the target.
 */
package com.valvinex.clinics.screens.clinic.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.valvinex.android.clinics.R
import com.valvinex.android.clinics.databinding.FragmentClinicsBinding
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.extensions.applyNestedArgs
import com.valvinex.utils.extensions.collectWhenResumed
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

abstract class BaseClinicsFragment : BaseFragment(R.layout.fragment_clinics) {

    open val binding: FragmentClinicsBinding by viewBindingProperty(FragmentClinicsBinding::bind)

    /**
     * Koin receives qualifierName as the creation parameter, so the subclass's abstract value must
     * be available on first access.
     */
    protected val viewModel: ClinicListViewModel by viewModel { parametersOf(qualifierName) }

    protected abstract val tagPrefix: String
    protected abstract val qualifierName: String
    protected abstract val sourceName: String

    protected open var clinicsTag: String? = null

    protected abstract val shouldShowPlaceholder: Boolean

    override val scopeQualifier: StringQualifier get() = named(sourceName)

    abstract override val scopedNavGraphId: Int

    init {
        setAppBarEnabledFlag(false)
    }

    protected abstract fun createListFragment(): Fragment

    private fun applyViewType(viewType: ViewType) {
        val containerId = R.id.container
        // Tags join tagPrefix and the view type: prefix "nearby_" with MAP gives
        // "nearby_map_fragment_tag", so subclasses with different prefixes keep separate children.
        val fragmentTag = when (viewType) {
            ViewType.LIST -> "${tagPrefix}list_fragment_tag"
            ViewType.MAP -> "${tagPrefix}map_fragment_tag"
        }

        // This is read before the transaction so that whichever child now fills the container can
        // be detached once the target is found or added.
        val activeFragment = childFragmentManager.findFragmentById(containerId)

        childFragmentManager.commit {
            var toShow = childFragmentManager.findFragmentByTag(fragmentTag)
            if (toShow == null) {
                toShow = when (viewType) {
                    ViewType.LIST -> createListFragment()
                    ViewType.MAP -> ClinicsMapFragment(
                        qualifierName = qualifierName,
                        sourceName = sourceName,
                        scopedNavGraphId = scopedNavGraphId,
                        tag = clinicsTag
                    )
                }
                // Only a newly created child gets nested args; a reused one keeps the arguments it
                // was first given.
                if (shouldShowPlaceholder) {
                    toShow.applyNestedArgs()
                }
                add(containerId, toShow, fragmentTag)
            }
            // If the same type is emitted twice, activeFragment is the target itself, so it is
            // detached and then attached again within this one commit.
            if (activeFragment != null) {
                detach(activeFragment)
            }
            clearBackStackHistory()
            // A reused fragment was detached by the previous switch, so it is attached again.
            attach(toShow)
        }
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentClinicsBinding {
        val fragmentBinding = binding

        // Each emitted ViewType swaps the child fragment, with collection bound to
        // viewLifecycleOwner.
        viewModel.clinics.collectWhenResumed(viewLifecycleOwner) {
            applyViewType(it)
        }

        return fragmentBinding
    }
}

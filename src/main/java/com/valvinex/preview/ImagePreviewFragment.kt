/*
 * Shows one image. Koin builds the view model from the navigation arguments, and when the binding
 * is created the fragment sets the toolbar title and decodes the bitmap from the view model's URI.
 */
package com.valvinex.preview

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.android.preview.R
import com.valvinex.android.preview.databinding.FragmentImagePreviewBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {

    val binding: FragmentImagePreviewBinding by viewBindingProperty(FragmentImagePreviewBinding::bind)

    private val args: ImagePreviewFragmentArgs by navArgs()
    private val viewModel: ImagePreviewViewModel by viewModel { parametersOf(args) }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(appBar = appBarLayout, title = viewModel.title)
        // A null stream yields a null bitmap and an empty view; use closes the stream once
        // decodeStream returns.
        imageView.setImageBitmap(
            requireContext().contentResolver.openInputStream(viewModel.imageUri)?.use(BitmapFactory::decodeStream)
        )
    }
}

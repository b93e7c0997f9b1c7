/*
 * Runs the attach flow inside an empty fragment: it shows an AttachDialog as a child, and each
 * choice in that dialog (file, picture, camera) launches a system activity-result contract. Each
 * result is checked by content type and then either handed to the AttachFileHandler found through
 * the handlerId argument or reported to it as an error or a cancel. The dialog's dismiss listener
 * pops the flow off the navigation stack, and deliverFile swaps that listener so the handler gets
 * the file only after the pop. The view model holds the camera's output target between launching
 * the camera and reading its result.
 */
package com.valvinex.components.dialogs.attach

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dialog.recycler.R as NavigationR
import app.ids.R
import databinding.FragmentEmptyBinding
import com.valvinex.arch.createSinglePermissionRequest
import com.valvinex.arch.managers.navigator.AttachFileHandler
import app.network.auth.ContentType
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.components.dialogs.PermissionDeniedDialog
import com.valvinex.components.dialogs.ScopedFragment
import com.valvinex.components.dialogs.create
import com.valvinex.components.extensions.showSnackbar
import com.valvinex.components.viewBinding
import com.valvinex.network.extensions.isAllowedDocument
import com.valvinex.network.extensions.isAllowedFile
import com.valvinex.network.extensions.isImage
import com.valvinex.utils.extensions.getFileName
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.FlowScreen

class AttachFilesFlowFragment :
    ScopedFragment(R.layout.fragment_empty),
    FlowScreen,
    AttachDialog.AttachListener,
    PermissionDeniedDialog.Listener {
    private val args by navArgs<AttachFilesFlowFragmentArgs>()
    private val viewModel by viewModel<AttachViewModel>()
    private val fileNavigator by inject<DialogHandlers>()

    /**
     * The contracts are registered as field initializers because the Activity Result API needs
     * registration before the fragment is started. OpenDocument and PickVisualMedia return a null
     * Uri when the user backs out, and TakePicture returns false.
     */
    private val getFile =
        registerForActivityResult(
            ActivityResultContracts.OpenDocument(),
            ::onFileSelected,
        )

    private val getPicture =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            ::onImageSelected,
        )

    private val getImage =
        registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            ::onCameraResult,
        )

    /**
     * When the permission is granted the camera is launched. When it is denied, the handler built
     * by create calls onPermissionDenied.
     */
    private val cameraPermission =
        createSinglePermissionRequest(
            permission = Manifest.permission.CAMERA,
            permissionDeniedHandler =
                create(
                    permissionDeniedTitle = R.string.permission_denied_title,
                ) { onPermissionDenied() },
            permissionGrantedHandler = ::launchCameraWithUri,
        )

    /**
     * After a recreation the child fragment manager may already hold the dialog under this tag. A
     * found dialog gets the same settings as a new one, so dismissing it pops the flow either way.
     */
    private val attachDialog by lazy {
        (childFragmentManager.findFragmentByTag(AttachFilesFlowFragment::class.java.canonicalName) as? AttachDialog)
            ?.apply {
                setDismissAfterAction(false)
                setOnDismissListener { popBackStack(this) }
            } ?: createAttachDialog()
    }

    /**
     * The handler is looked up again on each access. When none is returned, every fileHandler?.
     * call below does nothing.
     */
    private val fileHandler
        get() = fileNavigator.bottomSheetHandler.peekHandler(args.handlerId) as AttachFileHandler?

    private val binding by viewBinding(FragmentEmptyBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This guard keeps a recreated fragment from showing a second copy of a dialog that is
        // already added.
        if (!attachDialog.isAdded) {
            attachDialog.show(childFragmentManager, AttachFilesFlowFragment::class.java.canonicalName)
        }
    }

    /**
     * The file is handed on once the dialog's dismissal has popped this flow, so that the screen it
     * opens is not popped with it.
     */
    private fun deliverFile(
        fileData: FileData,
        attachMethod: AttachFileHandler.AttachMethod,
    ) {
        // This only replaces the listener and sends nothing yet. Delivery happens when the caller
        // dismisses the dialog right after, and it pops the flow before handing the file on.
        attachDialog.setOnDismissListener {
            popBackStack(attachDialog)
            fileHandler?.onFileAttached(fileData, attachMethod)
        }
    }

    private fun dismissDialog() {
        attachDialog.dismiss()
    }

    private fun handleSelectedUri(
        uri: Uri?,
        shouldTakePersistablePermission: Boolean,
    ) {
        // A null Uri means the picker was closed without a choice.
        if (uri != null) {
            if (shouldTakePersistablePermission) {
                runCatching {
                    // A persistable read grant lets the Uri stay readable after a restart. A
                    // failure, such as a provider that offers no persistable grant, is logged and
                    // the attach still goes on.
                    requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }.onFailure { Logger.log("takePersistableUriPermission ex", it) }
            }
            val mimeType: String? = requireContext().contentResolver.getType(uri)
            // A null MIME type leaves contentType null, so the file falls into the restricted
            // branch.
            val contentType = mimeType?.let { ContentType(mimeType) }
            val displayName = requireContext().getFileName(uri)
            if (contentType != null &&
                (
                    contentType.isImage() ||
                        contentType.isAllowedDocument() ||
                        contentType.isAllowedFile()
                )
            ) {
                deliverFile(
                    FileData(uri.toString(), mimeType, displayName),
                    if (contentType.isImage()) {
                        AttachFileHandler.AttachMethod.IMAGE
                    } else {
                        AttachFileHandler.AttachMethod.FILE
                    },
                )
            } else {
                // A rejected file is reported and shown in a snackbar. The dismiss below then pops
                // the flow through the original listener, and nothing is delivered.
                fileHandler?.onAttachError(AttachFileHandler.Error.RestrictedFilesSelected)
                showSnackbar(activity?.window?.decorView, getString(R.string.restricted_files_selected))
            }
        } else {
            fileHandler?.onCancel()
        }
        // The dialog is dismissed in every branch. For an accepted file this is what triggers the
        // delivery set up by deliverFile.
        attachDialog.dismiss()
    }

    private fun onFileSelected(uri: Uri?) {
        handleSelectedUri(uri, true)
    }

    private fun onImageSelected(uri: Uri?) {
        // A persistable permission is only taken when the system photo picker is unavailable
        val photoPickerAvailable = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())
        handleSelectedUri(uri, !photoPickerAvailable)
    }

    private fun onCameraResult(success: Boolean) {
        // The file is read back from the target that launchCameraWithUri stored before the launch.
        // If none is held, only a snackbar is shown and the handler gets no callback.
        if (success) {
            val attachSource = viewModel.getAttachSource()
            if (attachSource != null) {
                deliverFile(
                    attachSource.toFileData(),
                    AttachFileHandler.AttachMethod.PHOTO,
                )
            } else {
                showSnackbar(view, getString(R.string.attach_error))
            }
        } else {
            fileHandler?.onCancel()
        }
        attachDialog.dismiss()
    }

    private fun launchCameraWithUri() {
        // Each launch asks for a new target, and the camera writes the photo to its Uri.
        val start = viewModel.loadAttachSource()?.uri
        if (start != null) {
            getImage.launch(start)
        } else {
            fileHandler?.onAttachError(AttachFileHandler.Error.Unspecified)
            showSnackbar(view, getString(R.string.attach_error))
        }
    }

    private fun onPermissionDenied() {
        fileHandler?.onAttachError(AttachFileHandler.Error.PermissionDenied)
    }

    override fun onFileClicked(buttonText: String) {
        // Each click tracks the method, tells the handler, and then launches its contract.
        viewModel.trackAttachMethod(AttachFileHandler.AttachMethod.FILE)
        fileHandler?.onAttachMethodSelected(AttachFileHandler.AttachMethod.FILE, buttonText)
        getFile.launch(arrayOf("application/*"))
    }

    override fun onCameraClicked(buttonText: String) {
        viewModel.trackAttachMethod(AttachFileHandler.AttachMethod.PHOTO)
        fileHandler?.onAttachMethodSelected(AttachFileHandler.AttachMethod.PHOTO, buttonText)
        cameraPermission.requestPermission()
    }

    override fun onPictureClicked(buttonText: String) {
        viewModel.trackAttachMethod(AttachFileHandler.AttachMethod.IMAGE)
        fileHandler?.onAttachMethodSelected(AttachFileHandler.AttachMethod.IMAGE, buttonText)
        getPicture.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Both actions of the permission-denied dialog just dismiss the attach dialog, which pops the
     * flow.
     */
    override fun onSecondaryAction(permission: String) {
        dismissDialog()
    }

    override fun onCancelled() {
        // The handler is told of the cancel, but the dialog is not dismissed here.
        fileHandler?.onCancel()
    }

    companion object {
        private fun createAttachDialog(): AttachDialog =
            AttachDialog().apply {
                setDismissAfterAction(false)
                setOnDismissListener { popBackStack(this) }
            }

        private fun popBackStack(dialog: AttachDialog) {
            // The pop is inclusive, so the attach_flow_fragment destination itself is removed
            // along with anything above it.
            dialog.findNavController().popBackStack(NavigationR.id.attach_flow_fragment, true)
        }
    }

    override fun onPrimaryAction(permission: String) {
        dismissDialog()
    }
}

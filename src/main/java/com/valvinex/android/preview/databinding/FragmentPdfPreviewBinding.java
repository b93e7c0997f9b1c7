/*
 * Wraps an inflated fragment_pdf_preview layout rooted at a LinearLayout, holding a nested
 * AppBarBinding, the PDFView and the StateView. inflate creates the tree and passes it to bind.
 * bind fills every field through require, so each field is non-null in a returned binding.
 */
package com.valvinex.android.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.valvinex.R;
import com.valvinex.components.views.StateView;

/**
 * View binding of layout/fragment_pdf_preview.xml: the app bar, the PDF view and the state view
 * over it.
 */
public final class FragmentPdfPreviewBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final PDFView pdfView;
    public final StateView stateView;
    private final LinearLayout rootView;

    private FragmentPdfPreviewBinding(LinearLayout rootView, AppBarBinding appBarLayout, PDFView pdfView,
            StateView stateView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.pdfView = pdfView;
        this.stateView = stateView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPdfPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pdf_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        // The message carries the resource name from getResourceName. If the ID were unknown to
        // the resources, getResourceName would throw its own exception instead.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Arguments run left to right: root cast, app bar lookup and bind, pdfView, then stateView. If
     * both the PDF view and the state view are missing, only pdfView is reported.
     */
    public static FragmentPdfPreviewBinding bind(View view) {
        return new FragmentPdfPreviewBinding((LinearLayout) view, AppBarBinding.bind(require(view, R.id.appBarLayout)),
                (PDFView) require(view, R.id.pdfView), (StateView) require(view, R.id.stateView));
    }
}

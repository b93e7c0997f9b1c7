/*
 * Holds typed references to the views of a video card layout whose root is a CardView. The static
 * bind method looks up the preview container, the WebRTC remote renderer and the avatar image in
 * that order and passes them to the private constructor, so every instance comes from bind with
 * all three views present.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.webrtc.SurfaceViewRenderer;

import com.valvinex.R;

public final class VideoCardBinding implements ViewBinding {

    private final CardView rootView;

    public final FrameLayout previewContainer;

    public final SurfaceViewRenderer remoteRenderer;

    public final AppCompatImageView avatarImage;

    private VideoCardBinding(CardView rootView, FrameLayout previewContainer, SurfaceViewRenderer remoteRenderer, AppCompatImageView avatarImage) {
        super();
        this.rootView = rootView;
        this.previewContainer = previewContainer;
        this.remoteRenderer = remoteRenderer;
        this.avatarImage = avatarImage;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static VideoCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still names that
        // view; for example, a found container with no renderer leaves id at R.id.cardRenderer for
        // the error message.
        int id = R.id.cardPreviewContainer;
        FrameLayout previewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (previewContainer != null) {
            id = R.id.cardRenderer;
            SurfaceViewRenderer remoteRenderer = (SurfaceViewRenderer)ViewBindings.findChildViewById(rootView, id);
            if (remoteRenderer != null) {
                id = R.id.avatarImage;
                AppCompatImageView avatarImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    // Casting the root to CardView throws ClassCastException if the layout root is
                    // some other view type.
                    return new VideoCardBinding((CardView)rootView, previewContainer, remoteRenderer, avatarImage);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

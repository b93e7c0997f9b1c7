/*
 * Gives typed access to three controls found under a LinearLayout root. inflate inflates the
 * layout without attaching it, adds it to the parent only on request and passes the result to
 * bind, which does every lookup and the cast.
 */
package com.valvinex.android.chat.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for chat_input_bar: attach, the message field and send. */
public final class ChatInputBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton addAttach;

    @NonNull
    public final EditText message;

    @NonNull
    public final ImageButton send;

    private ChatInputBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addAttach, @NonNull EditText message, @NonNull ImageButton send) {
        this.rootView = rootView;
        this.addAttach = addAttach;
        this.message = message;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating against the parent lets it supply layout parameters; attachToParent true with a
     * null parent fails with NullPointerException at addView.
     */
    @NonNull
    public static ChatInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputBarBinding bind(@NonNull View rootView) {
        // All three lookups finish before one combined null check, so a missing view gives the
        // same message whichever one it was.
        ImageButton addAttach = ViewBindings.findChildViewById(rootView, R.id.addAttach);
        EditText message = ViewBindings.findChildViewById(rootView, R.id.message);
        ImageButton send = ViewBindings.findChildViewById(rootView, R.id.send);
        if (addAttach == null || message == null || send == null) {
            throw new NullPointerException("Missing required view in chat_input_bar");
        }
        // The cast runs only after the check passes, so a root that is not a LinearLayout throws
        // ClassCastException, never the missing-view error.
        return new ChatInputBarBinding((LinearLayout) rootView, addAttach, message, send);
    }
}

/*
 * Inflates R.layout.item_chat_list_header, or wraps an already inflated view of it, and holds only
 * the root LinearLayout, with no children looked up by id. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabenix.fablearning.R;

public final class ChatListHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ChatListHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only supplies layout
        // params. Attaching happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListHeaderBinding bind(@NonNull View rootView) {
        // A null root throws here, and a root that is not a LinearLayout fails at the cast below
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChatListHeaderBinding((LinearLayout) rootView);
    }
}

/*
 * Inflates R.layout.item_filter_dropdown, or wraps an existing view of it, and exposes the root
 * LinearLayout plus three children found by id. Both inflate overloads end in bind, which either
 * returns a binding holding all three or throws NullPointerException naming the first id that was
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.fablearning.R;

public final class FilterDropdownItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout linarFilterDropdown;

    @NonNull
    public final TextView txtFilterName;

    @NonNull
    public final TextView txtIconFilterSelected;

    public FilterDropdownItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linarFilterDropdown, @NonNull TextView txtFilterName,
            @NonNull TextView txtIconFilterSelected) {
        this.rootView = rootView;
        this.linarFilterDropdown = linarFilterDropdown;
        this.txtFilterName = txtFilterName;
        this.txtIconFilterSelected = txtIconFilterSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the parent only supplies layout params. attachToParent true
        // adds the view below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterDropdownItemBinding bind(@NonNull View rootView) {
        // These are declared before the labeled block but read only inside it, each after its own
        // null check.
        LinearLayout linarFilterDropdown;
        TextView txtFilterName;
        TextView txtIconFilterSelected;

        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break leaves id on the failed lookup. With txt_filter_name missing, the message names
        // it and txt_icon_filter_selected is not searched.
        missingId: {
            id = R.id.linar_filter_dropdown;
            linarFilterDropdown = ViewBindings.findChildViewById(rootView, id);
            if (linarFilterDropdown == null) {
                break missingId;
            }

            id = R.id.txt_filter_name;
            txtFilterName = ViewBindings.findChildViewById(rootView, id);
            if (txtFilterName == null) {
                break missingId;
            }

            id = R.id.txt_icon_filter_selected;
            txtIconFilterSelected = ViewBindings.findChildViewById(rootView, id);
            if (txtIconFilterSelected == null) {
                break missingId;
            }

            // Reached only with all three found; the cast fails with ClassCastException if the
            // root is not a LinearLayout.
            return new FilterDropdownItemBinding((LinearLayout) rootView, linarFilterDropdown,
                    txtFilterName, txtIconFilterSelected);
        }
        // getResourceName expands the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

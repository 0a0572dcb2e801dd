/*
 * Builds a dialog that holds only an indeterminate progress bar, tinted with the given colour
 * resource. Its window is transparent, so no dialog frame shows around the spinner.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import app.binding.ProgressCircleBinding;

/** A modal spinner in the given colour, shown while a request or download runs. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int colorRes) {
        super(context);
        ProgressCircleBinding binding = ProgressCircleBinding.inflate(getLayoutInflater());
        binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        setContentView(binding.getRoot());
        // The back key and taps outside cannot close it, so the code that shows it must dismiss
        // it.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

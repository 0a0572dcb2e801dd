/*
 * onCreateView takes the session's current reference, stores whether it was already completed and
 * loads its PDF; the page listener sets completed when the last page is shown. onResume and
 * onPause add up the time on screen. From the back icon, saveAndClose adds the current stretch,
 * updates the reference fields and saves the row through DataRepository, going back only after the
 * save reports.
 */
package player;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import app.binding.OfflineDocumentViewerBinding;
import app.data.DataRepository;
import app.learning.tracking.ReferenceTrack;
import app.util.UserSession;

import callback.ResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the session's current reference, a PDF from the app's QuabeNixReference folder. Reaching
 * the last page completes it; on back the status, dates, attempts and time spent are saved to the
 * reference row before leaving, as the video player does for media.
 */
public class ReferencePlayerFragment extends Fragment {

    /**
     * Null after onDestroyView.
     */
    public OfflineDocumentViewerBinding binding;
    public ReferenceTrack reference;
    /**
     * Set when the last page is seen and never cleared, even if the reader pages back.
     */
    public boolean completed = false;
    /**
     * elapsedRealtime at the last resume; it ignores wall-clock changes.
     */
    public long resumedAt;
    /**
     * Milliseconds on screen in earlier stretches, summed on each pause.
     */
    private long spentBeforePause;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OfflineDocumentViewerBinding.inflate(inflater, container, false);
        reference = UserSession.getInstance().getCurrentReference();
        binding.pdfNameText.setText(reference.getReferenceName());
        // Stored before this visit changes the status; the match ignores case.
        UserSession.getInstance().setPreviouslyCompleted(reference.getReferenceStatus().equalsIgnoreCase("completed"));

        // The file is looked up by its name only, so a stored absolute or relative path both work.
        String fileName = reference.getFilePath().substring(reference.getFilePath().lastIndexOf("/") + 1);
        // Only the PDF view is used here.
        binding.webView.setVisibility(View.GONE);
        binding.pdfView.fromFile(new File(requireActivity().getFilesDir(), "QuabeNixReference/" + fileName))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Pages count from zero, so a 10-page file completes when page 9 is shown.
                        if (page == pageCount - 1) {
                            completed = true;
                        }
                    }
                })
                .load();

        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndClose();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the stretch since the last resume.
        spentBeforePause += SystemClock.elapsedRealtime() - resumedAt;
    }

    public void saveAndClose() {
        // SSSS pads the milliseconds to four digits, and XXX adds the zone offset, such as +05:30.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS XXX", Locale.ENGLISH).format(Calendar.getInstance().getTime());

        // An empty startedOn means a first visit; later visits keep the first stamp.
        if (reference.getStartedOn().isEmpty()) {
            reference.setStartedOn(now);
        }
        reference.setLastAccessedOn(now);
        // Each close counts as one attempt, whether or not it completed.
        reference.setAttempts(reference.getAttempts() + 1);
        // Example: 65,400 ms before a pause plus 20,000 ms since the resume gives 85,400 ms, which
        // adds 85 whole seconds.
        reference.setTimeSpent(reference.getTimeSpent() + (int) ((spentBeforePause + SystemClock.elapsedRealtime() - resumedAt) / 1000));

        UserSession.getInstance().setCompleted(completed);
        // The first completion stamps completedOn; later ones keep that stamp.
        if (completed) {
            reference.setReferenceStatus("Completed");
            if (reference.getCompletedOn().isEmpty()) {
                reference.setCompletedOn(now);
            }
        } else if (!reference.getReferenceStatus().equalsIgnoreCase("completed")) {
            reference.setReferenceStatus("Started");
        }

        // The fragment leaves only in this listener, after the save reports back.
        DataRepository.getInstance().saveProfile(false, reference, new ResultListener() {
            @Override
            public void onResult(Class cls) {
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The PDF view releases its document before the binding is dropped.
        binding.pdfView.recycle();
        binding = null;
    }
}

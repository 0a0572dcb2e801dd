/*
 * Shows a stored chat message read-only on a layout it shares with the send screen. onCreateView
 * takes the message and its downloaded file path from the UserSession singleton, so the caller
 * must set both before this fragment is shown.
 */
package preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.MediaPreviewBinding;
import app.chat.ChatMessage;
import app.contentlist.MediaPreviewPagerAdapter;
import app.util.UserSession;

import java.util.ArrayList;

/**
 * Full-screen view of one chat message: its downloaded photo or video (the session's preview path)
 * with its caption, or the text of a text message. Nothing can be edited or sent from here.
 */
public class MediaPreviewFragment extends Fragment {

    public MediaPreviewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaPreviewBinding.inflate(inflater, container, false);
        ChatMessage message = UserSession.getInstance().getPreviewMessage();
        String path = UserSession.getInstance().getPreviewMediaPath();
        // The media type is matched ignoring case. For a text message the body is kept in the
        // media field, so that field fills the caption box.
        boolean text = "TXT".equalsIgnoreCase(message.getMediaType());

        // The shared layout's send, gallery and camera controls are hidden here.
        binding.txtSendMediapreview.setVisibility(View.GONE);
        binding.txtGalleryMediapreview.setVisibility(View.GONE);
        binding.txtCameraChatView.setVisibility(View.GONE);
        binding.edtMediaCaption.setEnabled(false);
        binding.edtMediaCaption.setText(text ? message.getMedia() : message.getCaption());

        ArrayList<String> paths = new ArrayList<>();
        // A text message, or a null or empty path, gives the pager no pages; any other message
        // gives it one.
        if (!text && path != null && !path.isEmpty()) {
            paths.add(path);
        }
        binding.pagerMediaPreview.setAdapter(new MediaPreviewPagerAdapter(requireActivity(), paths));
        binding.txtBackMediapreview.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }
}

/*
 * Previews the media paths held in UserSession in a ViewPager and lets the user write one caption
 * per item in a single shared text field. The captions list is kept index-aligned with mediaPaths,
 * so the caption for path i is captions[i], with empty strings as padding. Typed text reaches
 * captions in two ways: a debounced runnable after typing pauses, and the page-change and send
 * handlers when the user swipes or taps send. Sending either hands off to ChatListFragment or
 * uploads the paths one at a time, each upload starting the next from its completion callback.
 */
package chat.media;

import app.binding.MediaPreviewBinding;
import app.chat.ConversationHome;
import app.contentlist.MediaPreviewPagerAdapter;
import app.download.ProgressDialog;
import app.download.UploadTask;
import app.util.PreferenceHelper;
import app.util.UserSession;

import crypto.CryptoUtils;

import host.ChatHost;

import chat.ui.ChatListFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quabenix.fablearning.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class MediaSendFragment extends Fragment {

    /**
     * View binding, set in onCreateView; the click and page listeners read and write its caption
     * field.
     */
    public MediaPreviewBinding binding;
    public MediaPreviewPagerAdapter pagerAdapter;
    /**
     * After onCreateView this is the same list object UserSession holds, so changes made here show
     * up in the session too.
     */
    public ArrayList<String> mediaPaths;
    public ChatHost callback;

    /**
     * uploadIndex is the next path to upload; pageIndex follows the position reported by
     * onPageScrolled; shownPage is the page whose caption was in the field before the latest
     * selection.
     */
    public int uploadIndex = 0, pageIndex = 0, shownPage = 0;
    public ProgressDialog progressDialog;
    public ArrayList<String> captions;
    public Handler handler;
    /**
     * Milliseconds after the last non-empty edit before typingRunnable runs.
     */
    public long typingDelay = 1000;
    public long lastTypingTime = 0;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ChatHost, or this cast throws ClassCastException on
        // attach.
        callback =(ChatHost) context;
    }

    /**
     * Uploads mediaPaths[index] with captions[index], so captions must be at least as long as
     * mediaPaths; the send handler pads it first. For 3 paths, uploads go 0, 1, 2, and when
     * uploadIndex reaches 3 the cleanup branch runs.
     */
    public void uploadMedia(final int index) throws Exception {
        ConversationHome otherUser = UserSession.getInstance().getConversation();
        new UploadTask(requireActivity(), otherUser, mediaPaths.get(index),
                PreferenceHelper.getInstance().getString("baseurl") + "/rest/mobilechat/chat/sendFileMessage", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")), captions.get(index)) {
            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is shown in onPreExecute for each file and dismissed here, before the
                // next upload starts.
                progressDialog.dismiss();
                uploadIndex++;
                if (uploadIndex < mediaPaths.size()) {
                    try {
                        uploadMedia(uploadIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // After the last upload both lists and the session's paths and captions are
                    // emptied, then two back presses leave this screen.
                    captions = new ArrayList<>();
                    mediaPaths = new ArrayList<>();
                    UserSession.getInstance().getMediaPaths().clear();
                    UserSession.getInstance().setCaptions(captions);
                    requireActivity().onBackPressed();
                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }
        }.execute("");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        binding = MediaPreviewBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        PreferenceHelper.initializeInstance(requireActivity());
        progressDialog=new ProgressDialog(requireActivity(), R.color.ulms_theam_blue_colour);
        captions = new ArrayList<>();
        // When captions were saved earlier (for example by the gallery button), they are reused
        // and the first one is put back in the field; captions then becomes the session's own list
        // object.
        if(UserSession.getInstance().getCaptions().size()>0) {
            captions = UserSession.getInstance().getCaptions();
            binding.edtMediaCaption.setText(captions.get(0));

        }
        handler = new Handler();
        // Debounced caption store. With the default 1000 ms delay, the check is now >
        // lastTypingTime + 500. An edit at t=10000 posts the runnable for about t=11000, which
        // passes the check. The runnable writes the field text into captions[pageIndex] and pads
        // earlier slots: pageIndex 2 with one caption adds one "" and then inserts at 2.
        final Runnable typingRunnable = () -> {
            long currentTime = System.currentTimeMillis();

            // Only update captions if the user stops typing for 500ms
            if (currentTime > lastTypingTime + typingDelay - 500 && binding.edtMediaCaption.getText().toString().length()>0) {
                if(pageIndex+1<=captions.size()){
                    captions.set(pageIndex, binding.edtMediaCaption.getText().toString());
                }else{
                    // Earlier slots are padded with empty captions so that pageIndex equals
                    // captions.size() when inserting.
                    while (captions.size() < pageIndex) captions.add("");
                    captions.add(pageIndex, binding.edtMediaCaption.getText().toString());
                }
            }
        };

        binding.edtMediaCaption.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Empty text schedules nothing, so clearing the field never blanks a stored
                // caption through the runnable.
                if (s.length() > 0) {
                    lastTypingTime = System.currentTimeMillis();
                    handler.postDelayed(typingRunnable, typingDelay);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remove any previous delayed task
                handler.removeCallbacks(typingRunnable);
            }
        });

        mediaPaths = UserSession.getInstance().getMediaPaths();
        pagerAdapter = new MediaPreviewPagerAdapter(requireActivity(),mediaPaths) {

            @Override
            public void onItemDestroyed() {
                super.onItemDestroyed();
            }
        };

        binding.pagerMediaPreview.setAdapter(pagerAdapter);
        binding.pagerMediaPreview.setOffscreenPageLimit(1);

        binding.txtBackMediapreview.setOnClickListener(view -> {

            // Cancels a pending caption write so it cannot land in the new empty list after the
            // reset.
            handler.removeCallbacks(typingRunnable);
            captions = new ArrayList<>();
            mediaPaths = new ArrayList<>();
            UserSession.getInstance().getMediaPaths().clear();
            UserSession.getInstance().setCaptions(captions);
            requireActivity().onBackPressed();
        });

        binding.txtSendMediapreview.setOnClickListener(view -> {
            // On the last page the field text is stored before sending. When this page has no
            // caption yet, it is appended instead of replacing.
            if(pageIndex+1==mediaPaths.size()){
                if(!binding.edtMediaCaption.getText().toString().trim().isEmpty() && pageIndex+1<=captions.size()){
                    captions.set(pageIndex, binding.edtMediaCaption.getText().toString());
                }else{
                    while (captions.size() < pageIndex) captions.add("");
                    captions.add(binding.edtMediaCaption.getText().toString());
                }
            }else {
                // On a page other than the last, only non-empty text is stored; the loop acts only
                // when j equals pageIndex.
                if(!binding.edtMediaCaption.getText().toString().trim().isEmpty()){
                    if((pageIndex+1)<mediaPaths.size()){
                        for (int j = 0; j < mediaPaths.size(); j++) {
                            if(j==pageIndex && captions.size()>pageIndex) {
                                captions.set(j, binding.edtMediaCaption.getText().toString());
                            }else if(j==pageIndex && captions.size()<=pageIndex){
                                while (captions.size() < pageIndex) captions.add("");
                                captions.add(binding.edtMediaCaption.getText().toString());
                            }
                        }
                    }
                }
            }

            // Captions are saved to the session before either send branch, so the list route keeps
            // them.
            UserSession.getInstance().setCaptions(captions);
            // When launched from the list, nothing is uploaded here; the shared flag is set and
            // ChatListFragment opens with the session paths and captions intact.
            if (UserSession.getInstance().getLaunchSource().equalsIgnoreCase("list")) {
                UserSession.getInstance().setSharedFromList(true);
                callback.openFragment(new ChatListFragment());

            } else if(mediaPaths != null && mediaPaths.size()>0){
                // Pads captions to the number of paths so captions.get(index) in uploadMedia stays
                // in range; 3 paths with 1 caption gain 2 empty strings.
                if (captions.size() == 0) {
                    for (int j = 0; j < mediaPaths.size(); j++) {
                        captions.add("");

                    }

                } else if (captions.size() < mediaPaths.size()) {
                    int s = mediaPaths.size() - captions.size();
                    for (int j = 0; j < s; j++) {
                        captions.add("");
                    }

                }
                uploadIndex = 0;
                try {
                    uploadMedia(uploadIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.txtGalleryMediapreview.setOnClickListener(view -> {
            // Going back to add media is allowed only while fewer than 5 items are chosen; the
            // captions are saved so onCreateView can restore them.
            if(mediaPaths.size()<5) {
                UserSession.getInstance().setCaptions(captions);
                requireActivity().onBackPressed();
            }else{
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.cant_share_media_message),Toast.LENGTH_LONG).show();
            }
        });
        binding.pagerMediaPreview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float offset, int offsetPixels) {
                // Scrolling resets the debounce values and moves pageIndex to the reported
                // position, so later caption writes target that page.
                typingDelay=1000;
                lastTypingTime=0;
                pageIndex=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // When every path has a caption slot and the current one is empty, the field text
                // fills that slot, unless identical text is already stored, in which case the
                // field is cleared instead.
                if(captions.size()==mediaPaths.size() && captions.get(pageIndex).isEmpty() && binding.edtMediaCaption.getText().toString().trim().length()>0) {
                    if(captions.contains(binding.edtMediaCaption.getText().toString())){
                        binding.edtMediaCaption.setText("");
                    }else {
                        captions.set(pageIndex, binding.edtMediaCaption.getText().toString());
                    }


                }
            }

            @Override
            public void onPageSelected(int i) {
                // Typed text is appended while captions are fewer than paths, or else, when slot i is
                // empty, stored for the page it was typed on. Text already among the captions is never
                // stored twice.
                if(captions.size()<mediaPaths.size()) {
                    if(!captions.contains(binding.edtMediaCaption.getText().toString())) {
                        captions.add(binding.edtMediaCaption.getText().toString());
                        binding.edtMediaCaption.setText("");
                    }
                }else if(captions.get(i).trim().isEmpty() && binding.edtMediaCaption.getText().toString().trim().length()>0){
                    if(!captions.contains(binding.edtMediaCaption.getText().toString())) {
                        // The text is stored at shownPage, the page it was typed on, not at the
                        // newly selected page i.
                        captions.set(shownPage, binding.edtMediaCaption.getText().toString());
                    }
                    binding.edtMediaCaption.setText("");
                }

                // The field then shows the new page's caption, or blank when it has none yet.
                if(i < captions.size()) {
                    binding.edtMediaCaption.setText(captions.get(i));
                }else{
                    binding.edtMediaCaption.setText("");
                }
                shownPage = i;
            }
        });
        return rootView;
    }

    /**
     * Adds nothing to the base onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

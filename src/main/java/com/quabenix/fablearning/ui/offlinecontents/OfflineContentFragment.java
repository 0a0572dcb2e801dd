/*
 * Lists the learner's downloaded courses, media and reference items in one screen, with a type
 * filter, a name search, and actions to open, inspect or delete an entry, and uploads stored
 * progress to the server. The loaders read three lists from DataRepository for the ids held in
 * PreferenceHelper and merge them into items in course, media, reference order. They then build an
 * OfflineContentAdapter whose callbacks pass indexes into items to openItem, showItemDetails and
 * the delete methods. Opening an entry stores it in UserSession, and onResume uses that stored
 * entry to pick a completion popup or an upload. Uploads chain through postCourses, postVideos and
 * postReferences, and handleSyncResponse starts each next step.
 */
package com.quabenix.fablearning.ui.offlinecontents;

import app.binding.FragmentOfflineContentBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenix.fablearning.R;

import app.util.AppUtils;
import app.util.PreferenceHelper;
import app.util.UserSession;

import app.contentlist.FilterDropdownAdapter;
import app.contentlist.OfflineContentAdapter;
import app.data.DataRepository;
import app.download.Payload;
import app.download.UnzipTask;
import app.learning.tracking.ReferenceTrack;
import app.scorm.ScormPlayerFragment;
import app.tracking.CourseItem;

import crypto.CryptoUtils;
import host.ChatHost;
import callback.ResultCallback;
import callback.ResultListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.offline.OfflineItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.hometabs.HomeTabFragment;

import video.VideoPlayerFragment;

import player.ReferencePlayerFragment;

import lesson.LessonContent;

public class OfflineContentFragment extends Fragment {

    /**
     * Set in onAttach by casting the context. openItem and the popups' launch buttons show the
     * player fragments through it, so it must be set before any of them run.
     */
    public ChatHost host;
    /**
     * Created in onCreateView. The post methods and the delete routines send CryptoUtils-encrypted
     * JSON through it, and its results feed handleSyncResponse through the observer registered in
     * onCreateView.
     */
    public OfflineContentsViewModel viewModel;
    /**
     * Inflated in onCreateView. Every popup, panel and toolbar view touched by the later methods
     * is reached through it, so none of them may run before the view is created.
     */
    public FragmentOfflineContentBinding binding;

    /**
     * Assigned only after loadItems has already run inside onCreateView, so code reached from that
     * early call works through binding and not through this field.
     */
    public RecyclerView recyclerView;
    /**
     * These hold the lists most recently read from DataRepository. postCourses, postVideos and
     * postReferences serialize these lists, not items, so an upload covers every stored entry of
     * its kind even while the screen shows a filtered or searched subset.
     */
    public ArrayList<CourseItem> courses;
    public ArrayList<LessonContent> mediaList;
    public ArrayList<ReferenceTrack> referenceList;
    /**
     * The list on screen and the one every index refers to. Adapter callbacks, openItem,
     * showItemDetails, the three delete routines and the UserSession next index all count
     * positions in it. The type filters replace it with a one-type list, so after filtering those
     * indexes refer to that shorter list.
     */
    public ArrayList<OfflineItem> items;
    /**
     * A new instance replaces this whenever the list is rebuilt. The delete callbacks send their
     * notify calls to whichever instance is current when the repository answers.
     */
    public OfflineContentAdapter contentAdapter;
    public TextView titleView;
    public ListView filterListView;
    public LinearLayout filterPanel;
    public TextView syncView;
    public TextView toggleView;
    public ProgressBar progressBar;
    /**
     * Four entries in the order all files, course, video, reference. The dropdown row position
     * indexes this list, and the click handler picks its branch from the entry's text.
     */
    public ArrayList<Payload> filterItems;

    public final boolean isInitialized = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the hosting activity does not implement
        // ChatHost, so the fragment works only inside such an activity.
        host = (ChatHost) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // A ViewModelProvider scoped to this fragment returns the same view model instance while
        // the fragment lives, including across its view being recreated.
        viewModel = new ViewModelProvider(this).get(OfflineContentsViewModel.class);
        binding = FragmentOfflineContentBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // Both singletons are initialized before the first getInstance call below, and every later
        // method in the fragment relies on that.
        DataRepository.initializeInstance(requireActivity().getApplication());
        PreferenceHelper.initializeInstance(requireActivity());

        items = new ArrayList<>();

        // The top-bar colour and the profile picture are applied only when branding keys are
        // stored. Otherwise the layout's own defaults stay in place.
        if (!PreferenceHelper.getInstance().getString("brandingKeys").isEmpty()) {

            try {

                JSONObject json = new JSONObject(String.valueOf(PreferenceHelper.getInstance().getString("brandingKeys")));

                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException for anything else. The catch below absorbs that, and
                // also a JSONException when the "topBar" key is missing.
                binding.linearActionbarOfflineFragment.setBackgroundColor(Color.parseColor(json.getString("topBar")));

                // An absent or blank stored picture falls back to the placeholder drawable.
                // Otherwise the stored string is decoded from Base64 into a bitmap by AppUtils.
                if (PreferenceHelper.getInstance().getString("profilepic") == null || PreferenceHelper.getInstance().getString("profilepic").trim().isEmpty()) {
                    binding.imgOfflinePageProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.profileplaceholder));
                } else {
                    binding.imgOfflinePageProfilePic.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("profilepic")));

                }

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }


        }

        try {

            // A blank decrypted learner id means there is no learner to load for, so the list
            // stays empty. Any exception from decryption or loading is printed and also leaves
            // items as the empty list created above.
            if (!CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")).trim().isEmpty()) {

                loadItems();

            } else {
                items = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty-state panel and the filter bar exclude each other here. With no items, the
        // filter bar is hidden, so the user cannot choose a type on an empty screen.
        if (items.size() == 0) {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
            binding.linearOfflineFilters.setVisibility(View.GONE);
        } else {
            binding.linearOfflineFilters.setVisibility(View.VISIBLE);
            binding.relativeNoOfflineData.setVisibility(View.GONE);
        }

        // The observer is registered with the view lifecycle owner, so delivery stops once this
        // view is destroyed. Only non-null results reach handleSyncResponse.
        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<OfflineContentsViewModel.OfflineResult>() {
            @Override
            public void onChanged(@Nullable OfflineContentsViewModel.OfflineResult result) {

                if (result != null) {
                    handleSyncResponse(result);
                }
            }


        });

        // These shortcuts are filled only now, after loadItems has run. The listeners and later
        // methods use them, while the early load does not.
        recyclerView = binding.recyclerOfflineData;
        titleView = binding.txtFilterSelectedFileType;
        filterListView = binding.listOfflineFileTypes;
        filterPanel = binding.linearOfflineFilterSpinner;
        syncView = binding.txtSyncOfflineDataIcon;
        toggleView = binding.txtSearchOfflineDataIcon;
        progressBar = binding.progressSyncOfflineData;

        // The title starts at "all files", which matches the one entry marked checked below.
        titleView.setText(requireActivity().getResources().getString(R.string.all_files));

        filterItems = new ArrayList<>();

        // The entries are added in this order, and the dropdown shows them in it. The click
        // handler compares each entry's text with these same string resources, so the four strings
        // must differ from one another for each branch to be reachable.
        Payload all = new Payload();
        all.setText(requireActivity().getResources().getString(R.string.all_files));
        all.setChecked(true);

        Payload course = new Payload();
        course.setText(requireActivity().getResources().getString(R.string.course));
        course.setChecked(false);

        Payload media = new Payload();
        media.setText(requireActivity().getResources().getString(R.string.video));
        media.setChecked(false);

        Payload reference = new Payload();
        reference.setText(requireActivity().getResources().getString(R.string.reference));
        reference.setChecked(false);

        filterItems.add(all);
        filterItems.add(course);
        filterItems.add(media);
        filterItems.add(reference);

        // A local captured by both the dropdown click listener and the search watcher, each of
        // which calls notifyDataSetChanged on it.
        FilterDropdownAdapter filterAdapter = new FilterDropdownAdapter(filterItems, requireActivity());

        filterListView.setAdapter(filterAdapter);

        // Tapping the filter panel shows the dropdown and animates it from 1 px up to its measured
        // content height through expandView.
        filterPanel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                filterListView.setVisibility(android.view.View.VISIBLE);
                expandView(filterListView);
            }
        });

        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

                try {

                    titleView.setText(filterItems.get(position).getText());

                    // Exactly one entry stays checked, because the loop sets the chosen one and
                    // clears the rest. The single notify inside the loop is enough, since the list
                    // redraws on a later layout pass, after this loop has finished on the main
                    // thread.
                    for (int i = 0; i < filterItems.size(); i++) {
                        if (i == position) {
                            filterItems.get(i).setChecked(true);
                            filterAdapter.notifyDataSetChanged();
                        } else {
                            filterItems.get(i).setChecked(false);
                        }
                    }

                    // "All files" reloads all three kinds through loadItems. Each other branch
                    // reads only its own kind and replaces items with it, so open, details and
                    // delete then index that one-type list.
                    if (filterItems.get(position).getText().equalsIgnoreCase(requireActivity().getResources().getString(R.string.all_files))) {


                        try {

                            if (!CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")).trim().isEmpty()) {
                                loadItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (items.size() > 0) {

                            // Each rebuild creates a new adapter. Its overrides run the base
                            // behaviour first and then pass the row index, which is an index into
                            // items, on to this fragment.
                            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                                @Override
                                public void deleteItem(int position) {
                                    super.deleteItem(position);

                                    // The type string on the entry picks the delete routine. A
                                    // type other than the three checked here does nothing beyond
                                    // the base call.
                                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                                        deleteCourseDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                                        deleteMediaDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                                        deleteReferenceDownload(position);
                                    }
                                }

                                @Override
                                public void onItemClick(int position) {
                                    super.onItemClick(position);

                                    // The stored next index wraps around. With 3 items, tapping
                                    // index 0 stores 1, index 1 stores 2, and index 2 stores 0.
                                    // The "launch next" buttons in the completion popups open
                                    // whatever index is stored here.
                                    if (position < items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(position + 1);
                                    } else if (position == items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(0);
                                    }
                                    openItem(position);
                                }

                                @Override
                                public void onDetailsRequested(int position) {
                                    super.onDetailsRequested(position);

                                    showItemDetails(position);
                                }
                            };

                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(contentAdapter);
                        } else {
                            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);

                        }

                    } else if (filterItems.get(position).getText().equalsIgnoreCase(requireActivity().getResources().getString(R.string.video))) {

                        // The ids are stored as encrypted strings and parsed after decryption. A
                        // non-numeric result throws NumberFormatException; the outer catch prints
                        // it, and the dropdown collapse at the end of this handler is then
                        // skipped.
                        mediaList = DataRepository.getInstance().listSessions(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                        items = new ArrayList<>();

                        if (mediaList.size() > 0) {

                            for (int i = 0; i < mediaList.size(); i++) {

                                // Positions are 1-based and follow list order. Because items was
                                // just emptied, the first media entry gets 1, the second gets 2,
                                // and so on.
                                OfflineItem item = new OfflineItem();
                                item.setMedia(mediaList.get(i));
                                item.setType("media");
                                item.setName(mediaList.get(i).getContentName());
                                item.setPosition(items.size() + 1);
                                items.add(item);
                            }
                        }

                        if (items.size() > 0) {

                            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                                @Override
                                public void deleteItem(int position) {
                                    super.deleteItem(position);

                                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                                        deleteCourseDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                                        deleteMediaDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                                        deleteReferenceDownload(position);
                                    }
                                }

                                @Override
                                public void onItemClick(int position) {
                                    super.onItemClick(position);

                                    if (position < items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(position + 1);
                                    } else if (position == items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(0);
                                    }
                                    openItem(position);
                                }

                                @Override
                                public void onDetailsRequested(int position) {
                                    super.onDetailsRequested(position);

                                    showItemDetails(position);
                                }
                            };

                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(contentAdapter);
                        } else {
                            // With no stored media, the empty panel is shown and the adapter is
                            // detached, so rows left over from the previous selection disappear.
                            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(null);
                        }

                    } else if (filterItems.get(position).getText().equalsIgnoreCase(requireActivity().getResources().getString(R.string.reference))) {

                        // Same steps as the video branch, using the reference list and each
                        // reference's name for the search text.
                        referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                        items = new ArrayList<>();

                        if (referenceList.size() > 0) {

                            for (int i = 0; i < referenceList.size(); i++) {

                                OfflineItem item = new OfflineItem();
                                item.setReference(referenceList.get(i));
                                item.setType("reference");
                                item.setName(referenceList.get(i).getReferenceName());
                                item.setPosition(items.size() + 1);
                                items.add(item);
                            }
                        }

                        if (items.size() > 0) {

                            // Same wiring as the other branches. The explicit notify after
                            // attaching asks the new adapter to bind every row.
                            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                                @Override
                                public void deleteItem(int position) {
                                    super.deleteItem(position);

                                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                                        deleteCourseDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                                        deleteMediaDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                                        deleteReferenceDownload(position);
                                    }
                                }

                                @Override
                                public void onItemClick(int position) {
                                    super.onItemClick(position);

                                    if (position < items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(position + 1);
                                    } else if (position == items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(0);
                                    }
                                    openItem(position);
                                }

                                @Override
                                public void onDetailsRequested(int position) {
                                    super.onDetailsRequested(position);

                                    showItemDetails(position);
                                }
                            };

                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(contentAdapter);
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(null);
                        }

                    } else if (filterItems.get(position).getText().equalsIgnoreCase(requireActivity().getResources().getString(R.string.course))) {

                        // The course branch follows the same pattern, using the course list and
                        // each course's name.
                        courses = DataRepository.getInstance().listScores(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                        items = new ArrayList<>();

                        if (courses.size() > 0) {

                            for (int i = 0; i < courses.size(); i++) {

                                OfflineItem item = new OfflineItem();
                                item.setCourse(courses.get(i));
                                item.setType("course");
                                item.setName(courses.get(i).getCourseName());
                                item.setPosition(items.size() + 1);
                                items.add(item);
                            }
                        }

                        if (items.size() > 0) {

                            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                                @Override
                                public void deleteItem(int position) {
                                    super.deleteItem(position);

                                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                                        deleteCourseDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                                        deleteMediaDownload(position);
                                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                                        deleteReferenceDownload(position);
                                    }
                                }

                                @Override
                                public void onItemClick(int position) {
                                    super.onItemClick(position);

                                    if (position < items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(position + 1);
                                    } else if (position == items.size() - 1) {
                                        UserSession.getInstance().setCurrentIndex(0);
                                    }
                                    openItem(position);
                                }

                                @Override
                                public void onDetailsRequested(int position) {
                                    super.onDetailsRequested(position);

                                    showItemDetails(position);
                                }
                            };

                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(contentAdapter);
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(null);
                        }
                    }


                    // The dropdown closes after any branch that finished without an exception.
                    // collapseView sets GONE only on its last animation frame, so the line below
                    // hides the list at once.
                    collapseView(filterListView);

                    filterListView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        // The portal logo is decoded from the Base64 string stored under clientLogo each time the
        // view is created.
        binding.imgPortalLogoOfflinePage.setImageBitmap(new AppUtils().decodeBase64Bitmap(PreferenceHelper.getInstance().getString("clientLogo")));

        if (items.size() > 0) {

            // Same adapter wiring as the filter branches, over the full list built by loadItems
            // earlier in this method.
            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                @Override
                public void deleteItem(int position) {
                    super.deleteItem(position);

                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                        deleteCourseDownload(position);
                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                        deleteMediaDownload(position);
                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                        deleteReferenceDownload(position);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    super.onItemClick(position);

                    if (position < items.size() - 1) {
                        UserSession.getInstance().setCurrentIndex(position + 1);
                    } else if (position == items.size() - 1) {
                        UserSession.getInstance().setCurrentIndex(0);
                    }
                    openItem(position);
                }

                @Override
                public void onDetailsRequested(int position) {
                    super.onDetailsRequested(position);

                    showItemDetails(position);
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(contentAdapter);
        } else {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
        }

        // Sync shows the progress overlay and starts the upload chain with courses. The timer in
        // startProgressAnimation hides the overlay after 24 seconds, whenever the server answers.
        syncView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                binding.relativeSyncData.setVisibility(View.VISIBLE);
                postCourses();
                startProgressAnimation();
            }
        });

        binding.btnGetOfflineCourses.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The URL opens the portal's my-learning page filtered to video and reference
                // material. The parent fragment must be a HomeTabFragment, or the cast throws
                // ClassCastException.
                UserSession.getInstance().openUrl(PreferenceHelper.getInstance().getString("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Video,ReferenceMaterial");
                ((HomeTabFragment) getParentFragment()).showUrlPage(PreferenceHelper.getInstance().getString("baseurl") + "/lr/my_learning.jsp?resourceTypeFromURL=Video,ReferenceMaterial");
            }
        });

        // Search mode hides the filter panel and both toolbar icons, and shows the search field
        // with its close icon. The close listener below restores exactly these five views.
        binding.txtSearchOfflineDataIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                binding.linearOfflineFilterSpinner.setVisibility(android.view.View.GONE);
                binding.txtSyncOfflineDataIcon.setVisibility(android.view.View.GONE);
                binding.txtSearchOfflineDataIcon.setVisibility(android.view.View.GONE);

                binding.edtSearchOfflineData.setVisibility(android.view.View.VISIBLE);
                binding.txtCloseSearchOfflineDataIcon.setVisibility(android.view.View.VISIBLE);

            }
        });

        if (binding.txtCloseSearchOfflineDataIcon != null) {
            binding.txtCloseSearchOfflineDataIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    binding.linearOfflineFilterSpinner.setVisibility(android.view.View.VISIBLE);
                    binding.txtSyncOfflineDataIcon.setVisibility(android.view.View.VISIBLE);
                    binding.txtSearchOfflineDataIcon.setVisibility(android.view.View.VISIBLE);
                    binding.edtSearchOfflineData.setVisibility(android.view.View.GONE);
                    binding.txtCloseSearchOfflineDataIcon.setVisibility(android.view.View.GONE);

                }
            });
        }

        if (binding.edtSearchOfflineData != null) {
            binding.edtSearchOfflineData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Matching is a case-insensitive substring test on each entry name, so the
                    // query "safe" matches both "Fire Safety" and "SAFETY basics". Only the
                    // current items are searched, so a chosen type filter also narrows the search.
                    if (s.length() > 0) {

                        ArrayList<OfflineItem> filtered = new ArrayList<>();

                        for (int i = 0; i < items.size(); i++) {

                            if (items.get(i).getName().toLowerCase().contains(String.valueOf(s.toString()).toLowerCase())) {

                                filtered.add(items.get(i));

                            }

                        }

                        // The filtered adapter numbers its rows from 0 within filtered. Each
                        // callback converts its row back to the entry's index in items with
                        // indexOf, because open, details and delete all index items. indexOf
                        // returns -1 when no equal entry is found.
                        contentAdapter = new OfflineContentAdapter(requireActivity(), filtered, new OfflineContentFragment()) {
                            @Override
                            public void deleteItem(int position) {
                                super.deleteItem(position);

                                if (filtered.get(position).getType().equalsIgnoreCase("course")) {
                                    deleteCourseDownload(OfflineContentFragment.this.items.indexOf(filtered.get(position)));
                                } else if (filtered.get(position).getType().equalsIgnoreCase("media")) {
                                    deleteMediaDownload(OfflineContentFragment.this.items.indexOf(filtered.get(position)));
                                } else if (filtered.get(position).getType().equalsIgnoreCase("reference")) {
                                    deleteReferenceDownload(OfflineContentFragment.this.items.indexOf(filtered.get(position)));
                                }
                            }

                            @Override
                            public void onItemClick(int position) {
                                super.onItemClick(position);

                                // The stored next index is counted within the filtered list, while
                                // openItem below receives the entry's index in items.
                                if (position < filtered.size() - 1) {
                                    UserSession.getInstance().setCurrentIndex(position + 1);
                                } else if (position == filtered.size() - 1) {
                                    UserSession.getInstance().setCurrentIndex(0);
                                }
                                openItem(OfflineContentFragment.this.items.indexOf(filtered.get(position)));
                            }

                            @Override
                            public void onDetailsRequested(int position) {
                                super.onDetailsRequested(position);

                                showItemDetails(OfflineContentFragment.this.items.indexOf(filtered.get(position)));
                            }
                        };

                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(contentAdapter);
                    } else {
                        // An emptied query goes back to an adapter over the whole current items
                        // list.
                        contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                            @Override
                            public void deleteItem(int position) {
                                super.deleteItem(position);

                                if (items.get(position).getType().equalsIgnoreCase("course")) {
                                    deleteCourseDownload(position);
                                } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                                    deleteMediaDownload(position);
                                } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                                    deleteReferenceDownload(position);
                                }
                            }

                            @Override
                            public void onItemClick(int position) {
                                super.onItemClick(position);

                                if (position < items.size() - 1) {
                                    UserSession.getInstance().setCurrentIndex(position + 1);
                                } else if (position == items.size() - 1) {
                                    UserSession.getInstance().setCurrentIndex(0);
                                }
                                openItem(position);
                            }

                            @Override
                            public void onDetailsRequested(int position) {
                                super.onDetailsRequested(position);

                                showItemDetails(position);
                            }
                        };

                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(contentAdapter);
                    }

                    filterAdapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void collapseView(android.view.View view) {

        // The animation starts from the view's current measured height. A view that was never
        // measured reports 0, which gives a zero-length animation.
        final int initialHeight = view.getMeasuredHeight();

        android.view.animation.Animation a = new android.view.animation.Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
                // On the final frame the view is hidden rather than left at height 0. The layout
                // height is not restored here; expandView sets it again before the view is next
                // shown.
                if (interpolatedTime == 1) {
                    view.setVisibility(android.view.View.GONE);
                } else {
                    // The height shrinks linearly. Starting from 300 px, the view is 300 - 150 =
                    // 150 px halfway through, when the interpolated time is 0.5.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        // The duration set above is the height in dp, read as milliseconds. For example, 300 px at
        // density 2.0 gives 150 ms.
        view.startAnimation(a);

    }

    /**
     * The index must still point at the same entry when the repository callback runs. That
     * callback removes items.get(position) and notifies the adapter at the same index.
     */
    public final void deleteCourseDownload(int position) {

        // The target is "<files dir>/QuabeNixCourses/<name>", where <name> is a file name with
        // ".zip" removed. The archive beside it is "<name>.zip".
        String exercisefolderName = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixCourses/" + items.get(position).getCourse().getFilePath().substring(items.get(position).getCourse().getFilePath().lastIndexOf("/") + 1).replace(".zip", "");

        // The course is kept in a local before its entry leaves items, so the callback can still
        // read its ids afterwards.
        CourseItem course = items.get(position).getCourse();

        // All removal steps run in the callback after deleteScore reports back: list entry,
        // adapter, local files, then the server update. Nothing local changes until that callback
        // runs.
        DataRepository.getInstance().deleteScore(course, new ResultCallback() {
            @Override
            public void onResult(Class messages) {

                // The entry is removed and then the current adapter is notified. updateItemsView
                // then replaces the adapter, and it shows the empty panel if this was the last
                // entry.
                items.remove(position);
                contentAdapter.notifyItemRemoved(position);
                contentAdapter.notifyItemRangeChanged(position, items.size());
                contentAdapter.notifyDataSetChanged();

                updateItemsView();

                // The folder goes with the files in it. A failure here is only printed, and the
                // rest of the cleanup still runs.
                File file = new File(exercisefolderName);

                if (file.exists()) {

                    // FilesKt.deleteRecursively is the Kotlin standard library's recursive delete.
                    // It returns false when any file or folder could not be removed, even though
                    // others may already be gone.
                    if (kotlin.io.FilesKt.deleteRecursively(file)) {
                        System.out.println("Folder Deleted :" + exercisefolderName);

                    } else {
                        System.out.println("Folder not Deleted :" + exercisefolderName);

                    }
                }

                File zipFile = new File(exercisefolderName + ".zip");

                if (zipFile.exists()) {

                    if (zipFile.delete()) {
                        System.out.println("file Deleted :" + exercisefolderName);

                    } else {
                        System.out.println("file not Deleted :" + exercisefolderName);

                    }
                }

                try {
                    // The server is told the course is no longer downloaded. The four ids and
                    // cDownloadStatus "no" are serialized, encrypted and passed to fetchDetails. A
                    // failure is only printed, after the local removal has already happened.
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("clientId", course.getClientId());
                    jsonObject.put("currId", course.getCurrId());
                    jsonObject.put("contentId", course.getContentId());
                    jsonObject.put("learnerId", course.getLearnerId());
                    jsonObject.put("cDownloadStatus", "no");

                    viewModel.fetchDetails(CryptoUtils.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The file is looked up by the stored path's file name in "<files dir>/QuabeNixMedia/".
     */
    public final void deleteMediaDownload(int position) {

        // Only the last segment of the stored path is used, so a stored path ending in "/talk.mp4"
        // maps to "talk.mp4" inside the media folder.
        String exercisefolderName = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixMedia/" + new File(items.get(position).getMedia().getFilePath()).getName();

        LessonContent media = items.get(position).getMedia();

        // The order matches deleteCourseDownload: all local changes wait for the repository
        // callback, and the index must still match at that point.
        DataRepository.getInstance().deleteSession(media, new ResultCallback() {
            @Override
            public void onResult(Class messages) {

                items.remove(position);
                contentAdapter.notifyItemRemoved(position);
                contentAdapter.notifyItemRangeChanged(position, items.size());
                contentAdapter.notifyDataSetChanged();

                updateItemsView();

                File file = new File(exercisefolderName);

                if (file.exists()) {

                    // Media is a single file, so File.delete is used instead of a recursive
                    // delete. A failure is only printed.
                    if (file.delete()) {
                        System.out.println("file Deleted :" + exercisefolderName);

                    } else {
                        System.out.println("file not Deleted :" + exercisefolderName);

                    }
                }

                // The server update mirrors the course case, but with the vDownloadStatus flag,
                // sent through fetchSummary.
                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("clientId", media.getClientId());
                    jsonObject.put("currId", media.getCurrId());
                    jsonObject.put("contentId", media.getContentId());
                    jsonObject.put("learnerId", media.getLearnerId());
                    jsonObject.put("vDownloadStatus", "no");

                    viewModel.fetchSummary(CryptoUtils.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reference files live under "<files dir>/QuabeNixReference/", looked up by the stored path's
     * file name. The reference id and curriculum id are sent under the same "contentId" and
     * "currId" keys the other types use.
     */
    public final void deleteReferenceDownload(int position) {

        String exercisefolderName = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixReference/" + new File(items.get(position).getReference().getFilePath()).getName();

        ReferenceTrack reference = items.get(position).getReference();

        // The same callback order applies: list removal, adapter update, file delete, then the
        // server update.
        DataRepository.getInstance().deleteProfile(reference, new ResultCallback() {
            @Override
            public void onResult(Class messages) {

                items.remove(position);
                contentAdapter.notifyItemRemoved(position);
                contentAdapter.notifyItemRangeChanged(position, items.size());
                contentAdapter.notifyDataSetChanged();

                updateItemsView();

                File file = new File(exercisefolderName);

                if (file.exists()) {

                    if (file.delete()) {
                        System.out.println("file Deleted :" + exercisefolderName);

                    } else {
                        System.out.println("file not Deleted :" + exercisefolderName);

                    }
                }

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("clientId", reference.getClientId());
                    jsonObject.put("currId", reference.getCurriculumId());
                    jsonObject.put("contentId", reference.getReferenceId());
                    jsonObject.put("learnerId", reference.getLearnerId());
                    // For references the flag is refdownloadStatus, and the request goes through
                    // fetchContent.
                    jsonObject.put("refdownloadStatus", "no");

                    viewModel.fetchContent(CryptoUtils.encrypt(jsonObject.toString()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // All three lists are reloaded on every resume, so returning from a player shows the
            // full list whatever filter was chosen before.
            courses = DataRepository.getInstance().listScores(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            mediaList = DataRepository.getInstance().listSessions(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

            // The lists are merged in course, media, reference order with continuous 1-based
            // positions. For example, 2 courses and 1 media give positions 1, 2 and 3.
            items = new ArrayList<>();

            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setCourse(courses.get(i));
                    item.setType("course");
                    item.setName(courses.get(i).getCourseName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setMedia(mediaList.get(i));
                    item.setType("media");
                    item.setName(mediaList.get(i).getContentName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setReference(referenceList.get(i));
                    item.setType("reference");
                    item.setName(referenceList.get(i).getReferenceName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            // The entry last opened through openItem is still stored in UserSession, so returning
            // from a player lands here. Courses are checked first, then media, then references,
            // and only the first kind that has a stored entry is handled.
            if (UserSession.getInstance().getCurrentCourse() != null) {

                // If the course is not yet synced, a popup asks what to do next, chosen by whether
                // it is completed. Once synced, the upload chain starts from courses instead.
                if (!UserSession.getInstance().isCourseSynced()) {

                    if (UserSession.getInstance().isCourseCompleted()) {
                        showCourseCompleted();
                    } else if (!UserSession.getInstance().isCourseCompleted()) {
                        showCourseInProgress();
                    }
                } else {
                    postCourses();
                }
            } else {

                if (UserSession.getInstance().getCurrentMedia() != null) {

                    // Media follows the same rule. An unsynced item shows the complete or
                    // incomplete video popup, and a synced one starts the chain at postVideos.
                    if (!UserSession.getInstance().isMediaSynced()) {

                        if (UserSession.getInstance().isMediaCompleted()) {
                            showMediaCompleted();
                        } else {
                            showMediaInProgress();
                        }

                    } else {
                        postVideos();
                    }
                } else {

                    if (UserSession.getInstance().getCurrentReference() != null) {

                        // A completed reference gets the popup from showReferenceInProgress, which
                        // binds the reference-complete layout with its mark-as-complete button. An
                        // unfinished one gets showReferenceCompleted, which binds the
                        // reference-incomplete layout. A synced reference triggers nothing here.
                        if (!UserSession.getInstance().isReferenceSynced()) {

                            if (UserSession.getInstance().isReferenceCompleted()) {
                                showReferenceInProgress();
                            } else {
                                showReferenceCompleted();
                            }

                        }

                    } else {

                        // With no stored entry of any kind, an upload starts. postCourses would
                        // itself fall through to postVideos on an empty course list, so both
                        // branches reach the same chain.
                        if (courses.size() > 0) {
                            postCourses();
                        } else {
                            postVideos();
                        }
                    }
                }
            }

            // An exception earlier in this method, such as a non-numeric id, skips this call and
            // leaves the previous adapter on screen.
            updateItemsView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void expandView(final android.view.View v) {

        // Measuring at the parent's exact width with an unspecified height gives the full height
        // the content needs, which becomes the animation target. The parent's width is read here,
        // so the parent must already be laid out.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(((android.view.View) v.getParent()).getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view starts at 1 px and visible, so the first frames grow it from almost nothing.
        v.getLayoutParams().height = 1;
        v.setVisibility(android.view.View.VISIBLE);

        android.view.animation.Animation a = new android.view.animation.Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT instead of the measured
                // number, so later content changes can resize the view. Before that, a 400 px
                // target is 200 px halfway through.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * The result code selects the step. Code 0 posts videos and saves the returned courses, code 1
     * posts references and saves the returned media, and code 2 saves the returned references and
     * starts nothing further. Code 4 returns early on empty content, and any other code is
     * ignored.
     */
    public final void handleSyncResponse(@NonNull OfflineContentsViewModel.OfflineResult response) {

        String content = response.getContent();

        int code = response.getCode();

        if (code == 4) {

            if (content.isEmpty()) {
                return;
            }

            try {

                new JSONObject(content);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 0) {

            // The next upload starts before the content is checked, so the chain continues even
            // when the content is empty or is not a JSON array.
            postVideos();

            if (content.isEmpty()) {
                return;
            }

            try {
                // Content that is not a JSON array throws JSONException here, which is printed,
                // and nothing from it is saved.
                JSONArray array = new JSONArray(content);

                response.clearContent();

                if (array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        // Each saved entry calls refreshContent from its own callback, so an array
                        // of three courses rebuilds the list three times.
                        saveCourseFromJson(array.getJSONObject(i));
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 1) {

            // The reference upload starts first, for the same reason as the code 0 branch, and
            // then the returned media entries are saved.
            postReferences();

            if (content.isEmpty()) {
                return;
            }

            try {
                JSONArray array = new JSONArray(content);

                response.clearContent();

                if (array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        saveMediaFromJson(array.getJSONObject(i));
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 2) {

            // Code 2 ends the chain: no further upload is started, and the returned references are
            // only saved.
            if (content.isEmpty()) {
                return;
            }

            try {
                JSONArray array = new JSONArray(content);

                response.clearContent();

                if (array.length() > 0) {

                    for (int i = 0; i < array.length(); i++) {
                        saveReferenceFromJson(array.getJSONObject(i));
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showItemDetails(int position) {

        // The popup is made visible and grows from 1 px to its content height through expandView.
        binding.relativeInfoPopup.setVisibility(View.VISIBLE);

        expandView(binding.relativeInfoPopup);

        // Fields default to empty strings, so an entry whose type is none of the three fills the
        // popup with blanks.
        String status = "";
        String cpdPoints = "";
        String name = "";
        String currName = "";
        String duration = "";
        String currId = "";

        // The index refers to items as it currently stands, which is the one-type list after a
        // filter.
        OfflineItem item = items.get(position);

        if (item.getType().equalsIgnoreCase("course")) {

            status = item.getCourse().getAccessStatus();
            cpdPoints = "" + item.getCourse().getCpdPoints();

            name = item.getCourse().getCourseName();
            currName = item.getCourse().getCurrName();

            // This value is shown later as "00:" followed by it, so a seatMins of 45 displays as
            // "00:45".
            duration = "" + item.getCourse().getSeatMins();
            currId = "" + item.getCourse().getCurrId();

            binding.imgContentInfoThumbnail.setVisibility(View.GONE);
            binding.txtContentInfoIcons.setVisibility(View.VISIBLE);

            binding.txtContentInfoIcons.setText("d");

        } else if (item.getType().equalsIgnoreCase("media")) {

            // Media uses its seek time as the duration and shows a video frame in place of the
            // icon text.
            status = item.getMedia().getLearnerContStatus();
            cpdPoints = "" + item.getMedia().getCpdPoints();

            name = item.getMedia().getContentName();
            currName = item.getMedia().getCurrName();

            duration = "" + item.getMedia().getSeekTime();
            currId = "" + item.getMedia().getCurrId();

            binding.imgContentInfoThumbnail.setVisibility(View.VISIBLE);
            binding.txtContentInfoIcons.setVisibility(View.GONE);

            // ThumbnailUtils.createVideoThumbnail reads the file at the stored path and returns
            // null when it cannot build a frame. In that case the image view is cleared.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(item.getMedia().getFilePath(), MediaStore.Images.Thumbnails.MINI_KIND);

            binding.imgContentInfoThumbnail.setImageBitmap(thumb);

        } else if (item.getType().equalsIgnoreCase("reference")) {

            status = item.getReference().getReferenceStatus();
            cpdPoints = "" + item.getReference().getCpdPoints();

            name = item.getReference().getReferenceName();
            currName = item.getReference().getCurriculumName();

            duration = "" + item.getReference().getContentSeekTime();
            currId = "" + item.getReference().getCurriculumId();

            binding.imgContentInfoThumbnail.setVisibility(View.GONE);
            binding.txtContentInfoIcons.setVisibility(View.VISIBLE);

            // The glyph depends on typeOfDoc, which saveReferenceFromJson derives from the file
            // path. The value "document" and any unmatched value keep this default.
            String docIcon = "_";

            if (item.getReference().getTypeOfDoc().equalsIgnoreCase("pdf")) {
                docIcon = "`";
            } else if (item.getReference().getTypeOfDoc().equalsIgnoreCase("exel")) {
                docIcon = "&#xe020;";
            } else if (item.getReference().getTypeOfDoc().equalsIgnoreCase("word")) {
                docIcon = "&#xe01f;";
            } else if (item.getReference().getTypeOfDoc().equalsIgnoreCase("ppt")) {
                docIcon = "&#xe021;";
            }

            // Html.fromHtml turns numeric character references into their characters, and plain
            // strings pass through unchanged.
            binding.txtContentInfoIcons.setText(Html.fromHtml(docIcon));
        }

        binding.txtInfoContentStatus.setText(status);

        // The status comparison ignores case. A status outside the listed values keeps whatever
        // text colour the view already has, including a colour set for an earlier entry.
        if (status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("completed")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_completed));
        } else if (status.equalsIgnoreCase("started")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_started));
        } else if (status.equalsIgnoreCase("not started") || status.equalsIgnoreCase("not accessed") || status.equalsIgnoreCase("incomplete")) {
            binding.txtInfoContentStatus.setTextColor(requireActivity().getResources().getColor(R.color.status_notstarted));
        }

        binding.txtInfoCpdPoints.setText(cpdPoints + " CPD Points");
        binding.txtPopupContentName.setText(name);

        // The curriculum name is wrapped in bold tags, and Html.fromHtml below renders them.
        String description = requireActivity().getResources().getString(R.string.this_course_is_part_of) + " <b>" + currName + "</b> " + requireActivity().getResources().getString(R.string.by_completing_content);

        binding.txtPopupContentDescription.setText(Html.fromHtml(description));

        // For references the stored value is already time-like and defaults to "00:00", so it
        // shows as "00:00:00".
        binding.txtContentInfoPopupSeekTime.setText("00:" + duration);

        // The listeners are replaced on each call, so both buttons act for the entry shown most
        // recently.
        binding.txtInfoContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                collapseView(binding.relativeInfoPopup);
                binding.relativeInfoPopup.setVisibility(View.GONE);
            }
        });

        // currId is copied into a final local because the anonymous listener can only capture
        // effectively final variables, and currId is reassigned above.
        String finalCurrId = currId;

        binding.txtInfoViewCurriculumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                collapseView(binding.relativeInfoPopup);
                binding.relativeInfoPopup.setVisibility(View.GONE);
                ((HomeTabFragment) getParentFragment()).showUrlPage(PreferenceHelper.getInstance().getString("baseurl") + "/lr/my_learning.jsp?currId=" + finalCurrId);
            }
        });
    }

    public void openItem(int position) {

        OfflineItem item = items.get(position);

        if (item.getType().equalsIgnoreCase("course")) {

            CourseItem course = item.getCourse();

            // A download status other than 1 means the archive has not been unpacked yet. In that
            // case unpacking, saving and launching run in sequence, while status 1 goes straight
            // to the player.
            if (course.getDownloadStatus() != 1) {

                String destPath = requireActivity().getFilesDir().getAbsolutePath() + "/QuabeNixCourses/";

                // Both names come from the last path segment. For ".../content/fire_safety.zip"
                // the archive is "<files dir>/QuabeNixCourses/fire_safety.zip" and the target
                // folder is "<files dir>/QuabeNixCourses/fire_safety". The archive is expected at
                // that location already.
                String filePath = course.getFilePath().substring(course.getFilePath().lastIndexOf("/") + 1);
                String destFolder = course.getFilePath().substring(course.getFilePath().lastIndexOf("/") + 1).replace(".zip", "");

                new UnzipTask(requireActivity(), destPath + filePath, destPath + destFolder) {
                    @Override
                    public void onPostExecute(String result) {
                        super.onPostExecute(result);

                        // A null or empty unzip result saves nothing and opens no player, so the
                        // tap has no visible effect.
                        if (result != null && !result.isEmpty()) {

                            //launch course
                            course.setLocalPath(destPath + destFolder);
                            // The course is marked as unpacked and its folder is recorded before
                            // saving, so the next open takes the direct branch.
                            course.setDownloadStatus(1);

                            // The player is shown only after saveScore reports back. The course is
                            // placed in UserSession first, both for the player and for onResume to
                            // find on return.
                            DataRepository.getInstance().saveScore(false, course, new ResultListener() {
                                @Override
                                public void onResult(Class messages) {
                                    UserSession.getInstance().setCurrentCourse(course);

                                    host.showFragment(new ScormPlayerFragment());

                                }
                            });

                        }
                    }
                }.execute("");

            } else {

                UserSession.getInstance().setCurrentCourse(course);

                host.showFragment(new ScormPlayerFragment());

            }
        } else if (item.getType().equalsIgnoreCase("media")) {

            // Media and references need no preparation: the entry is stored in UserSession, where
            // onResume later looks for it, and then its player is shown.
            LessonContent media = item.getMedia();
            UserSession.getInstance().setCurrentMedia(media);
            host.showFragment(new VideoPlayerFragment());

        } else if (item.getType().equalsIgnoreCase("reference")) {

            ReferenceTrack reference = item.getReference();
            UserSession.getInstance().setCurrentReference(reference);
            host.showFragment(new ReferencePlayerFragment());

        }

    }

    public void refreshContent() {

        try {

            // This performs the same rebuild as loadItems and adds a fresh adapter. It is called
            // from each save callback and from the reference popups.
            courses = DataRepository.getInstance().listScores(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            mediaList = DataRepository.getInstance().listSessions(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

            items = new ArrayList<>();

            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setCourse(courses.get(i));
                    item.setType("course");
                    item.setName(courses.get(i).getCourseName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setMedia(mediaList.get(i));
                    item.setType("media");
                    item.setName(mediaList.get(i).getContentName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setReference(referenceList.get(i));
                    item.setType("reference");
                    item.setName(referenceList.get(i).getReferenceName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            // When all three lists are empty, nothing on screen changes, and the previous adapter
            // and panels stay as they were.
            if (items.size() > 0) {

                contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                    @Override
                    public void deleteItem(int position) {
                        super.deleteItem(position);

                        if (items.get(position).getType().equalsIgnoreCase("course")) {
                            deleteCourseDownload(position);
                        } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                            deleteMediaDownload(position);
                        } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                            deleteReferenceDownload(position);
                        }
                    }

                    @Override
                    public void onItemClick(int position) {
                        super.onItemClick(position);

                        if (position < items.size() - 1) {
                            UserSession.getInstance().setCurrentIndex(position + 1);
                        } else if (position == items.size() - 1) {
                            UserSession.getInstance().setCurrentIndex(0);
                        }
                        openItem(position);
                    }

                    @Override
                    public void onDetailsRequested(int position) {
                        super.onDetailsRequested(position);

                        showItemDetails(position);
                    }
                };

                LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(contentAdapter);
                contentAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadItems() {

        try {

            // These fill the three lists and items without touching recyclerView or the adapter,
            // which lets onCreateView call this method before those are set up.
            courses = DataRepository.getInstance().listScores(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            mediaList = DataRepository.getInstance().listSessions(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));
            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

            items = new ArrayList<>();

            if (courses.size() > 0) {

                for (int i = 0; i < courses.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setCourse(courses.get(i));
                    item.setType("course");
                    item.setName(courses.get(i).getCourseName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (mediaList.size() > 0) {

                for (int i = 0; i < mediaList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setMedia(mediaList.get(i));
                    item.setType("media");
                    item.setName(mediaList.get(i).getContentName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            if (referenceList.size() > 0) {

                for (int i = 0; i < referenceList.size(); i++) {

                    OfflineItem item = new OfflineItem();
                    item.setReference(referenceList.get(i));
                    item.setType("reference");
                    item.setName(referenceList.get(i).getReferenceName());
                    item.setPosition(items.size() + 1);
                    items.add(item);
                }
            }

            // This method only shows the empty panel and never hides it. Callers that find items
            // decide the panel's visibility themselves.
            if (items.size() <= 0) {
                binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveCourseFromJson(JSONObject course) {

        // One server course is copied into a CourseItem and saved. getString throws JSONException
        // for any missing key, which skips the whole entry with nothing saved.
        CourseItem cItem = new CourseItem();

        try {

            // Ids arrive as strings and are parsed. A non-numeric value throws
            // NumberFormatException, which is not a JSONException, so this catch does not handle
            // it.
            cItem.setClientId(Integer.parseInt(course.getString("clientId")));
            cItem.setLearnerId(Integer.parseInt(course.getString("learnerId")));
            cItem.setContentId(Integer.parseInt(course.getString("contentId")));
            cItem.setCurrId(Integer.parseInt(course.getString("currId")));
            cItem.setCurrName(course.getString("currName"));
            // Optional numbers use an empty string for none: a cpdPoints of "" stores 0, and "12"
            // stores 12. The same rule applies to attempts, seatmins and timesepnt.
            cItem.setCpdPoints(course.getString("cpdPoints").isEmpty() ? 0 : Integer.parseInt(course.getString("cpdPoints")));
            cItem.setAttempts(course.getString("attempts").isEmpty() ? 0 : Integer.parseInt(course.getString("attempts")));
            // Key names must match the server's spelling exactly, including case. Courses read
            // "dtUpdatedON", while media and references read "dtUpdatedOn".
            cItem.setDtUpdatedOn(course.getString("dtUpdatedON"));
            cItem.setCourseName(course.getString("courseName"));
            cItem.setCourseType(course.getString("courseType"));
            cItem.setImage(course.getString("image"));
            cItem.setSeatMins(course.getString("seatmins").isEmpty() ? 0 : Integer.parseInt(course.getString("seatmins")));
            cItem.setOnlineFilePath(course.getString("onlineFilePath"));
            cItem.setMandatory(course.getString("mandatory"));
            cItem.setSequence(course.getString("sequence"));
            // accessStatus fills both the access status and the general status, and
            // showItemDetails reads the access status.
            cItem.setAccessStatus(course.getString("accessStatus"));
            cItem.setStatus(course.getString("accessStatus"));
            cItem.setCurrStatus(course.getString("currStatus"));
            cItem.setCurrStartDate(course.getString("currStartDate"));
            cItem.setCurrEndDate(course.getString("currEndDate"));
            cItem.setStartedOn(course.getString("startedOn"));
            cItem.setCompletedOn(course.getString("completedOn"));
            cItem.setLastAccessedOn(course.getString("lastAccessedOn"));
            cItem.setTimeSpent(course.getString("timesepnt").isEmpty() ? 0 : Integer.parseInt(course.getString("timesepnt")));
            cItem.setScoData(course.getString("Scodata"));
            cItem.setPreviousContentStatus(course.getString("previousContentStatus"));
            cItem.setPreviousContentType(course.getString("previousContentType"));

            // The first argument is true here, while openItem passes false for an existing course.
            // Once saved, the list is rebuilt so the new entry appears.
            DataRepository.getInstance().saveScore(true, cItem, new ResultListener() {
                @Override
                public void onResult(Class messages) {

                    refreshContent();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveMediaFromJson(JSONObject content) {

        LessonContent cItem = new LessonContent();

        try {

            cItem.setClientId(Integer.parseInt(content.getString("clientId")));
            cItem.setLearnerId(Integer.parseInt(content.getString("learnerId")));
            cItem.setContentId(Integer.parseInt(content.getString("contentId")));
            cItem.setCurrId(Integer.parseInt(content.getString("currId")));
            cItem.setCurrName(content.getString("currName"));
            // Media reads its CPD points from "contentCPDPoints" rather than the course key
            // "cpdPoints". An empty string again stores 0.
            cItem.setCpdPoints(content.getString("contentCPDPoints").isEmpty() ? 0 : Integer.parseInt(content.getString("contentCPDPoints")));
            cItem.setAttempts(content.getString("attempts").isEmpty() ? 0 : Integer.parseInt(content.getString("attempts")));
            cItem.setDtUpdatedOn(content.getString("dtUpdatedOn"));
            cItem.setContentName(content.getString("contentName"));
            cItem.setType(content.getString("type"));
            cItem.setSeekTime(content.getString("seekTime").isEmpty() ? 0 : Integer.parseInt(content.getString("seekTime")));
            cItem.setFilePath(content.getString("filepath"));
            cItem.setMandatory(content.getString("mandatory"));
            cItem.setSequence(content.getString("sequence"));
            cItem.setLearnerContStatus(content.getString("learnerContStatus"));
            cItem.setCurrStatus(content.getString("currStatus"));
            // currStatus fills both the curriculum status and the learner curriculum status.
            cItem.setLearnerCurrStatus(content.getString("currStatus"));
            cItem.setCurrStartDate(content.getString("currStartDate"));
            cItem.setCurrEndDate(content.getString("currEndDate"));
            cItem.setDtStartedOn(content.getString("dtStartedOn"));
            cItem.setDtCompletedOn(content.getString("dtCompletedOn"));
            cItem.setLastAccessedOn(content.getString("lastAccessedOn"));
            cItem.setTimeSpent(content.getString("timespent").isEmpty() ? 0 : Integer.parseInt(content.getString("timespent")));
            cItem.setPreviousContentStatus(content.getString("previousContentStatus"));
            cItem.setPreviousContentType(content.getString("previousContentType"));
            cItem.setCurrCertification(content.getString("currCertification"));
            // Every media entry from the server is stored as downloaded, with both download flags
            // at 1 and the media type set to "video".
            cItem.setDownloadStatus(1);
            cItem.setVDownStatus(1);
            cItem.setMediaType("video");

            DataRepository.getInstance().saveSession(true, cItem, new ResultListener() {
                @Override
                public void onResult(Class messages) {

                    refreshContent();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveReferenceFromJson(JSONObject content) {

        ReferenceTrack cItem = new ReferenceTrack();

        try {

            cItem.setClientId(Integer.parseInt(content.getString("clientId")));
            cItem.setLearnerId(Integer.parseInt(content.getString("learnerId")));
            // The reference id and curriculum id are read from the shared "contentId" and "currId"
            // keys.
            cItem.setReferenceId(Integer.parseInt(content.getString("contentId")));
            cItem.setCurriculumId(Integer.parseInt(content.getString("currId")));
            cItem.setCurriculumName(content.getString("currName"));
            cItem.setCpdPoints(content.getString("contentCPDPoints").isEmpty() ? 0 : Integer.parseInt(content.getString("contentCPDPoints")));
            cItem.setAttempts(content.getString("attempts").isEmpty() ? 0 : Integer.parseInt(content.getString("attempts")));
            cItem.setUpdatedOn(content.getString("dtUpdatedOn"));
            cItem.setReferenceName(content.getString("contentName"));
            cItem.setAccessType(content.getString("contentType"));
            // An empty seat time stores "00:00", which showItemDetails shows after its "00:"
            // prefix.
            cItem.setContentSeekTime(content.getString("contentSeatTime").isEmpty() ? "00:00" : content.getString("contentSeatTime"));
            cItem.setFilePath(content.getString("filepath"));
            cItem.setMandatory(content.getString("mandatory"));
            cItem.setSequence(content.getString("sequence"));
            cItem.setReferenceStatus(content.getString("learnerContStatus"));
            cItem.setCurrStatus(content.getString("currStatus"));
            cItem.setLrnCurrStatus(content.getString("currStatus"));
            cItem.setCurriculumStartDate(content.getString("currStartDate"));
            cItem.setCurriculumEndDate(content.getString("currEndDate"));
            cItem.setStartedOn(content.getString("dtStartedOn"));
            cItem.setCompletedOn(content.getString("dtCompletedOn"));
            cItem.setLastAccessedOn(content.getString("lastAccessedOn"));
            cItem.setTimeSpent(content.getString("timespent").isEmpty() ? 0 : Integer.parseInt(content.getString("timespent")));
            cItem.setPreContStatus(content.getString("previousContentStatus"));
            cItem.setPreContType(content.getString("previousContentType"));
            // This key is read as "CurrCertification", while media reads "currCertification". The
            // difference in case matters to getString.
            cItem.setCurriculumCertificate(content.getString("CurrCertification"));
            // References from the server are stored with the download and sync flags at 0.
            // postReferences sends the download flag back as refdownloadStatus.
            cItem.setVDownStatus(0);
            cItem.setSyncedData(0);
            // The document type comes from the first match in the order pdf, xls, doc, ppt. So
            // "plan.xlsx" gives "exel", "notes.docx" gives "word", "a.pdf.ppt" gives "pdf", and
            // anything else gives "document".
            cItem.setTypeOfDoc(content.getString("filepath").contains(".pdf") ? "pdf" : content.getString("filepath").contains(".xls") ? "exel" : content.getString("filepath").contains(".doc") ? "word" : content.getString("filepath").contains(".ppt") ? "ppt" : "document");

            DataRepository.getInstance().saveProfile(true, cItem, new ResultListener() {
                @Override
                public void onResult(Class messages) {

                    refreshContent();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showCourseCompleted() {

        // This expects a current course in UserSession. onResume calls it only when one is set,
        // and a null course would throw at the CPD check below.
        CourseItem course = UserSession.getInstance().getCurrentCourse();

        binding.relativePopupCourseComplete.setVisibility(View.VISIBLE);

        // The title joins the good-job string and the stored learner name with a single space.
        String goodjobTitle = (requireActivity().getResources().getString(R.string.good_job) + " " + PreferenceHelper.getInstance().getString("learnerName"));
        binding.txtCourseGoodjobTitle.setText(goodjobTitle);

        // Zero or negative CPD values take the without-points message and hide the points row.
        if (course.getCpdPoints() > 0) {
            binding.txtPopupCourseCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupCourseCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsCourseComplete.setVisibility(View.VISIBLE);
            binding.txtInfoCpdPointsCourseComplete.setText(course.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
        } else {
            binding.txtPopupCourseCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupCourseCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsCourseComplete.setVisibility(View.GONE);
        }

        binding.txtCourseCompleteContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons upload the course list and clear the session's course, so the next
                // onResume does not show this popup again.
                postCourses();
                UserSession.getInstance().setCurrentCourse(null);

                binding.relativePopupCourseComplete.setVisibility(View.GONE);

            }
        });

        binding.txtCourseLaunchNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postCourses();
                UserSession.getInstance().setCurrentCourse(null);

                binding.relativePopupCourseComplete.setVisibility(View.GONE);

                // The button opens the index stored when the entry was tapped, then advances it
                // with wrap-around. With 4 items, a stored index of 3 opens item 3 and resets the
                // index to 0.
                openItem(UserSession.getInstance().getCurrentIndex());

                if (UserSession.getInstance().getCurrentIndex() < items.size() - 1) {
                    UserSession.getInstance().setCurrentIndex(UserSession.getInstance().getCurrentIndex() + 1);
                } else if (UserSession.getInstance().getCurrentIndex() == items.size() - 1) {
                    UserSession.getInstance().setCurrentIndex(0);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public void showCourseInProgress() {

        // Unlike the completed popup, this one checks for a null course and then leaves the CPD
        // views as they were.
        CourseItem course = UserSession.getInstance().getCurrentCourse();

        binding.relativePopupCourseIncomplete.setVisibility(View.VISIBLE);

        if (course != null) {
            // A negative CPD value matches neither branch, so the views keep their previous state.
            if (course.getCpdPoints() > 0) {
                binding.txtCourseIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtCourseIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsCourseIncomplete.setVisibility(View.VISIBLE);
                binding.txtCpdPointsCourseIncomplete.setText(course.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
            } else if (course.getCpdPoints() == 0) {
                binding.txtCourseIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtCourseIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsCourseIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtCourseIncompleteLaunchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Launch again keeps the course in UserSession, so the player reopens it and this
                // popup can return on the next resume.
                host.showFragment(new ScormPlayerFragment());

                binding.relativePopupCourseIncomplete.setVisibility(View.GONE);

            }
        });

        binding.txtCourseIncompleteSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipping uploads the course list and clears the session's course, the same as
                // completing it.
                postCourses();
                UserSession.getInstance().setCurrentCourse(null);

                binding.relativePopupCourseIncomplete.setVisibility(View.GONE);

            }
        });
    }

    public void updateItemsView() {

        // A non-empty list hides both empty panels, shows the filters and attaches a new adapter
        // over items. An empty list only shows the empty panel, leaving the filter bar and the
        // previous adapter untouched.
        if (items.size() > 0) {

            binding.relativeNoOfflineDataBySearch.setVisibility(View.GONE);
            binding.relativeNoOfflineData.setVisibility(View.GONE);
            binding.linearOfflineFilters.setVisibility(View.VISIBLE);
            contentAdapter = new OfflineContentAdapter(requireActivity(), items, new OfflineContentFragment()) {
                @Override
                public void deleteItem(int position) {
                    super.deleteItem(position);

                    if (items.get(position).getType().equalsIgnoreCase("course")) {
                        deleteCourseDownload(position);
                    } else if (items.get(position).getType().equalsIgnoreCase("media")) {
                        deleteMediaDownload(position);
                    } else if (items.get(position).getType().equalsIgnoreCase("reference")) {
                        deleteReferenceDownload(position);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    super.onItemClick(position);

                    // This uses the same wrap-around next index as every other adapter built over
                    // the full items list.
                    if (position < items.size() - 1) {
                        UserSession.getInstance().setCurrentIndex(position + 1);
                    } else if (position == items.size() - 1) {
                        UserSession.getInstance().setCurrentIndex(0);
                    }
                    openItem(position);
                }

                @Override
                public void onDetailsRequested(int position) {
                    super.onDetailsRequested(position);

                    showItemDetails(position);
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(contentAdapter);
        } else {
            binding.relativeNoOfflineData.setVisibility(View.VISIBLE);
        }

    }

    public void startProgressAnimation() {

        // The bars start at 4 primary and 8 secondary, matching the timer's initial counters.
        progressBar.setProgress(4, true);
        progressBar.setSecondaryProgress(8);

        // The timer ticks about once a second for 24 seconds, and each tick adds 4. After 24 ticks
        // the primary progress is 4 + 24 × 4 = 100, with the secondary bar 4 ahead. setProgress
        // with an animate flag needs API level 24 or later.
        CountDownTimer timer = new CountDownTimer(24000, 1000) {

            public int progress = 4;
            public int secondaryProgress = progress + 4;

            @Override
            public void onTick(long millisUntilFinished) {

                progress += 4;

                secondaryProgress = progress + 4;

                progressBar.setProgress(progress, true);
                progressBar.setSecondaryProgress(secondaryProgress);
            }

            @Override
            public void onFinish() {
                // The overlay closes when the timer ends, independent of any server reply.
                binding.relativeSyncData.setVisibility(View.GONE);
            }
        };

        timer.start();
    }

    public void showMediaInProgress() {

        // The media popup checks for null before reading CPD points, while the completed variant
        // below does not.
        LessonContent media = UserSession.getInstance().getCurrentMedia();

        binding.relativePopupVideoIncomplete.setVisibility(View.VISIBLE);

        if (media != null) {
            if (media.getCpdPoints() > 0) {
                binding.txtContentIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtContentIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsContentIncomplete.setVisibility(View.VISIBLE);
                binding.txtCpdPointsContentIncomplete.setText(media.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
            } else if (media.getCpdPoints() == 0) {
                binding.txtContentIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtContentIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsContentIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtContentIncompleteLaunchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Launch again keeps the media in UserSession, so the video player reopens it and
                // the popup can return on the next resume.
                host.showFragment(new VideoPlayerFragment());

                binding.relativePopupVideoIncomplete.setVisibility(View.GONE);

            }
        });

        binding.txtContentIncompleteSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipping starts the chain at postVideos and clears the session's media, so the
                // next resume may start an upload instead of this popup.
                postVideos();
                UserSession.getInstance().setCurrentMedia(null);


                binding.relativePopupVideoIncomplete.setVisibility(View.GONE);

            }
        });
    }

    public void showMediaCompleted() {

        // This expects a current media item in UserSession. A null one throws at the CPD check
        // below, and onResume calls this only when one is set.
        LessonContent media = UserSession.getInstance().getCurrentMedia();

        binding.relativePopupVideoComplete.setVisibility(View.VISIBLE);

        String goodjobTitle = (requireActivity().getResources().getString(R.string.good_job) + " " + PreferenceHelper.getInstance().getString("learnerName"));
        binding.txtGoodjobTitle.setText(goodjobTitle);

        if (media.getCpdPoints() > 0) {
            binding.txtPopupContentCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsContentComplete.setVisibility(View.VISIBLE);
            binding.txtInfoCpdPointsContentComplete.setText(media.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
        } else {
            binding.txtPopupContentCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsContentComplete.setVisibility(View.GONE);
        }

        binding.txtContentCompleteContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons start the chain at postVideos and clear the session's media before
                // closing the popup.
                postVideos();
                UserSession.getInstance().setCurrentMedia(null);

                binding.relativePopupVideoComplete.setVisibility(View.GONE);

            }
        });

        binding.txtContentCompleteLaunchNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postVideos();
                UserSession.getInstance().setCurrentMedia(null);

                binding.relativePopupVideoComplete.setVisibility(View.GONE);

                // This advances the stored next index with the same wrap-around as the course
                // popup: with 2 items, a stored index of 1 opens item 1 and resets the index to 0.
                openItem(UserSession.getInstance().getCurrentIndex());

                if (UserSession.getInstance().getCurrentIndex() < items.size() - 1) {
                    UserSession.getInstance().setCurrentIndex(UserSession.getInstance().getCurrentIndex() + 1);
                } else if (UserSession.getInstance().getCurrentIndex() == items.size() - 1) {
                    UserSession.getInstance().setCurrentIndex(0);
                }
            }
        });
    }

    public void postCourses() {

        // Every course in courses is serialized under "getCoursedto", the JSON text is encrypted
        // and sent with viewModel.download. availfrom, availto and duration go out as empty
        // strings. An empty list moves straight to postVideos.
        if (courses.size() > 0) {
            try {

                JSONArray array = new JSONArray();

                for (int i = 0; i < courses.size(); i++) {

                    JSONObject courseObject = new JSONObject();
                    courseObject.put("clientId", courses.get(i).getClientId());
                    courseObject.put("learnerId", courses.get(i).getLearnerId());
                    courseObject.put("accessStatus", courses.get(i).getAccessStatus());
                    courseObject.put("attempts", courses.get(i).getAttempts());
                    courseObject.put("availfrom", "");
                    courseObject.put("availto", "");
                    courseObject.put("completedOn", courses.get(i).getCompletedOn());
                    courseObject.put("contentId", courses.get(i).getContentId());
                    courseObject.put("courseName", courses.get(i).getCourseName());
                    courseObject.put("courseType", courses.get(i).getCourseType());
                    courseObject.put("cpdPoints", courses.get(i).getCpdPoints());
                    courseObject.put("currEndDate", courses.get(i).getCurrEndDate());
                    courseObject.put("currId", courses.get(i).getCurrId());
                    courseObject.put("currName", courses.get(i).getCurrName());
                    courseObject.put("currStartDate", courses.get(i).getCurrStartDate());
                    courseObject.put("currStatus", courses.get(i).getCurrStatus());
                    courseObject.put("dtUpdatedON", courses.get(i).getDtUpdatedOn());
                    courseObject.put("duration", "");
                    courseObject.put("image", courses.get(i).getImage());
                    courseObject.put("lastAccessedOn", courses.get(i).getLastAccessedOn());
                    courseObject.put("mandatory", courses.get(i).getMandatory());
                    courseObject.put("onlineFilePath", courses.get(i).getOnlineFilePath());
                    courseObject.put("previousContentStatus", courses.get(i).getPreviousContentStatus());
                    courseObject.put("previousContentType", courses.get(i).getPreviousContentType());
                    courseObject.put("Scodata", courses.get(i).getScoData());
                    courseObject.put("seatmins", courses.get(i).getSeatMins());
                    courseObject.put("sequence", courses.get(i).getSequence());
                    courseObject.put("startedOn", courses.get(i).getStartedOn());
                    courseObject.put("timesepnt", courses.get(i).getTimeSpent());

                    array.put(courseObject);
                }

                // The whole array goes in one request, so one failing put throws before anything
                // is sent and the catch only prints it.
                JSONObject json = new JSONObject();
                json.put("getCoursedto", array);
                viewModel.download(CryptoUtils.encrypt(json.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            postVideos();
        }
    }

    public void postVideos() {

        // Media follows the same shape: one array under "getVideodto", encrypted and sent with
        // viewModel.save. An empty list hands over to postReferences.
        if (mediaList.size() > 0) {
            try {

                JSONArray array = new JSONArray();

                for (int i = 0; i < mediaList.size(); i++) {

                    // The content type comes from the file path. A path containing ".mp4", such as
                    // "intro.mp4", sends "Video", and any other path, such as "talk.mp3", sends
                    // "podcast".
                    String type = "podcast";

                    if (mediaList.get(i).getFilePath().contains(".mp4")) {
                        type = "Video";
                    }

                    JSONObject mediaObject = new JSONObject();
                    // Client and learner ids come from the stored preferences as decrypted
                    // strings, rather than from each entry as postCourses does.
                    mediaObject.put("clientId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid")));
                    mediaObject.put("learnerId", CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid")));
                    mediaObject.put("learnerContStatus", mediaList.get(i).getLearnerContStatus());
                    mediaObject.put("attempts", mediaList.get(i).getAttempts());
                    mediaObject.put("type", mediaList.get(i).getType());
                    mediaObject.put("seekTime", mediaList.get(i).getSeekTime());
                    mediaObject.put("dtCompletedOn", mediaList.get(i).getDtCompletedOn());
                    mediaObject.put("contentId", mediaList.get(i).getContentId());
                    mediaObject.put("contentName", mediaList.get(i).getContentName());
                    mediaObject.put("contentType", type);
                    mediaObject.put("contentCPDPoints", mediaList.get(i).getCpdPoints());
                    mediaObject.put("currEndDate", mediaList.get(i).getCurrEndDate());
                    mediaObject.put("currId", mediaList.get(i).getCurrId());
                    mediaObject.put("currName", mediaList.get(i).getCurrName());
                    mediaObject.put("currStartDate", mediaList.get(i).getCurrStartDate());
                    // learnerCurrStatus carries the content status, and contentSeatTime repeats
                    // the seek time.
                    mediaObject.put("learnerCurrStatus", mediaList.get(i).getLearnerContStatus());
                    mediaObject.put("dtUpdatedON", mediaList.get(i).getDtUpdatedOn());
                    mediaObject.put("duration", "");
                    mediaObject.put("currCertification", mediaList.get(i).getCurrCertification());
                    mediaObject.put("lastAccessedOn", mediaList.get(i).getLastAccessedOn());
                    mediaObject.put("mandatory", mediaList.get(i).getMandatory());
                    mediaObject.put("previousContentStatus", mediaList.get(i).getPreviousContentStatus());
                    mediaObject.put("previousContentType", mediaList.get(i).getPreviousContentType());
                    mediaObject.put("lmsDefaultView", "mylearning");
                    mediaObject.put("contentSeatTime", mediaList.get(i).getSeekTime());
                    mediaObject.put("sequence", mediaList.get(i).getSequence());
                    mediaObject.put("dtStartedOn", mediaList.get(i).getDtStartedOn());
                    mediaObject.put("timespent", mediaList.get(i).getTimeSpent());

                    array.put(mediaObject);
                }

                JSONObject json = new JSONObject();
                json.put("getVideodto", array);
                viewModel.save(CryptoUtils.encrypt(json.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            postReferences();
        }
    }

    public void postReferences() {

        // This is the end of the chain: an empty reference list sends nothing, and nothing else is
        // started.
        if (referenceList.size() > 0) {
            try {
                JSONArray array = new JSONArray();

                for (int i = 0; i < referenceList.size(); i++) {

                    String lastTime = referenceList.get(i).getLastAccessedOn();

                    // A time that already contains "+", or that is blank, is sent unchanged.
                    // Otherwise a space and the stored timezone preference are appended, so
                    // "10:15" becomes "10:15" followed by a space and that timezone.
                    if (referenceList.get(i).getLastAccessedOn().contains("+") || referenceList.get(i).getLastAccessedOn().trim().length() == 0) {
                        lastTime = referenceList.get(i).getLastAccessedOn();
                    } else {
                        lastTime = referenceList.get(i).getLastAccessedOn() + " " + PreferenceHelper.getInstance().getString("timezone");
                    }

                    JSONObject referenceObject = new JSONObject();
                    referenceObject.put("clientId", referenceList.get(i).getClientId());
                    referenceObject.put("learnerId", referenceList.get(i).getLearnerId());
                    referenceObject.put("learnerContStatus", referenceList.get(i).getReferenceStatus());
                    referenceObject.put("attempts", referenceList.get(i).getAttempts());
                    referenceObject.put("contentType", "ReferenceMaterial");
                    referenceObject.put("lmsDefaultView", "mylearning");
                    referenceObject.put("dtCompletedOn", referenceList.get(i).getCompletedOn());
                    referenceObject.put("contentId", referenceList.get(i).getReferenceId());
                    referenceObject.put("contentName", referenceList.get(i).getReferenceName());
                    referenceObject.put("accessType", referenceList.get(i).getAccessType());
                    referenceObject.put("contentCPDPoints", referenceList.get(i).getCpdPoints());
                    referenceObject.put("currEndDate", referenceList.get(i).getCurriculumEndDate());
                    referenceObject.put("currId", referenceList.get(i).getCurriculumId());
                    referenceObject.put("currName", referenceList.get(i).getCurriculumName());
                    referenceObject.put("currStartDate", referenceList.get(i).getCurriculumStartDate());
                    referenceObject.put("currStatus", referenceList.get(i).getCurrStatus());
                    referenceObject.put("dtUpdatedON", referenceList.get(i).getUpdatedOn());
                    referenceObject.put("currCertification", referenceList.get(i).getCurriculumCertificate());
                    referenceObject.put("contentSeatTime", referenceList.get(i).getContentSeekTime());
                    referenceObject.put("lastAccessedOn", lastTime);
                    referenceObject.put("mandatory", referenceList.get(i).getMandatory());
                    // The download flag goes out under refdownloadStatus, the same key the delete
                    // routine sends with "no".
                    referenceObject.put("refdownloadStatus", referenceList.get(i).getVDownStatus());
                    referenceObject.put("previousContentStatus", referenceList.get(i).getPreContStatus());
                    referenceObject.put("previousContentType", referenceList.get(i).getPreContType());
                    referenceObject.put("learnerCurrStatus", referenceList.get(i).getLrnCurrStatus());
                    referenceObject.put("sequence", referenceList.get(i).getSequence());
                    referenceObject.put("dtStartedOn", referenceList.get(i).getStartedOn());
                    referenceObject.put("timespent", referenceList.get(i).getTimeSpent());

                    array.put(referenceObject);
                }

                JSONObject json = new JSONObject();
                // The references are sent under "referenceMaterialdto" through viewModel.delete.
                json.put("referenceMaterialdto", array);
                viewModel.delete(CryptoUtils.encrypt(json.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showReferenceCompleted() {

        // This binds the reference-incomplete popup for the reference in UserSession. Its CPD
        // views are set only when the reference is non-null.
        ReferenceTrack reference = UserSession.getInstance().getCurrentReference();

        binding.relativePopupReferenceIncomplete.setVisibility(View.VISIBLE);

        if (reference != null) {
            if (reference.getCpdPoints() > 0) {
                binding.txtPopupReferenceIncompleteMessageWithcpd.setVisibility(View.VISIBLE);
                binding.txtPopupReferenceIncompleteMessageWithoutcpd.setVisibility(View.GONE);
                binding.linearCpdPointsReferenceIncomplete.setVisibility(View.VISIBLE);
                binding.txtInfoCpdPointsReferenceIncomplete.setText(reference.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
            } else if (reference.getCpdPoints() == 0) {
                binding.txtPopupReferenceIncompleteMessageWithcpd.setVisibility(View.GONE);
                binding.txtPopupReferenceIncompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
                binding.linearCpdPointsReferenceIncomplete.setVisibility(View.GONE);
            }
        }

        binding.txtReferenceIncompleteSkipForNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip for now records "Started" and saves it, and the callback reloads the lists
                // and uploads the references. The session's reference is cleared at once, before
                // the save reports back, while this listener keeps its own local reference.
                reference.setReferenceStatus("Started");

                DataRepository.getInstance().saveProfile(false, reference, new ResultListener() {
                    @Override
                    public void onResult(Class messages) {

                        try {
                            // refreshContent reloads all three lists again, so postReferences
                            // reads the freshest referenceList.
                            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                            refreshContent();

                            postReferences();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                UserSession.getInstance().setCurrentReference(null);

                binding.relativePopupReferenceIncomplete.setVisibility(View.GONE);

            }
        });

        binding.txtReferenceOpenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Open again keeps the reference in UserSession, so the player shows it and this
                // popup can return on the next resume.
                host.showFragment(new ReferencePlayerFragment());

                binding.relativePopupReferenceIncomplete.setVisibility(View.GONE);

            }
        });
    }

    public void showReferenceInProgress() {

        // This binds the reference-complete popup. A null current reference throws at the name
        // lookup below, and onResume calls this only when one is set.
        ReferenceTrack reference = UserSession.getInstance().getCurrentReference();

        binding.relativePopupReferenceComplete.setVisibility(View.VISIBLE);

        binding.txtCompletedReferenceName.setText(reference.getReferenceName());

        if (reference.getCpdPoints() > 0) {
            binding.txtPopupReferenceCompleteMessageWithcpd.setVisibility(View.VISIBLE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.GONE);
            binding.linearCpdPointsReferenceComplete.setVisibility(View.VISIBLE);
            binding.txtInfoCpdPointsReferenceComplete.setText(reference.getCpdPoints() + " " + requireActivity().getResources().getString(R.string.cpd_points));
        } else {
            binding.txtPopupReferenceCompleteMessageWithcpd.setVisibility(View.GONE);
            binding.txtPopupContentCompleteMessageWithoutcpd.setVisibility(View.VISIBLE);
            binding.linearCpdPointsReferenceComplete.setVisibility(View.GONE);
        }

        binding.txtReferenceSkipForNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip for now stores "Started", following the same save, reload and upload path
                // as the incomplete popup.
                reference.setReferenceStatus("Started");

                DataRepository.getInstance().saveProfile(false, reference, new ResultListener() {
                    @Override
                    public void onResult(Class messages) {

                        try {
                            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                            refreshContent();

                            postReferences();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The session's reference is cleared before the save callback runs, so the next
                // resume does not show this popup for it again.
                UserSession.getInstance().setCurrentReference(null);

                binding.relativePopupReferenceComplete.setVisibility(View.GONE);

            }
        });

        binding.txtReferenceMarkAsComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mark as complete stores "Complete". showItemDetails colours that as completed,
                // since its comparison ignores case.
                reference.setReferenceStatus("Complete");

                // The save, reload and upload run in the same order as the skip button, so
                // postReferences sends the new status to the server.
                DataRepository.getInstance().saveProfile(false, reference, new ResultListener() {
                    @Override
                    public void onResult(Class messages) {

                        try {
                            referenceList = DataRepository.getInstance().listProfiles(Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(PreferenceHelper.getInstance().getString("clientid"))));

                            refreshContent();

                            postReferences();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                UserSession.getInstance().setCurrentReference(null);

                binding.relativePopupReferenceComplete.setVisibility(View.GONE);

            }
        });
    }
}

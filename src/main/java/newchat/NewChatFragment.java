/*
 * onCreateView builds the camera, the shutter and send handlers and the strip, then asks for
 * permissions; onPermissions starts the preview and fills the strip. Photos from a tap and videos
 * from a hold are added to selection and delivered at once. Strip taps toggle paths in selection
 * until the send button delivers them. The selection list is shared by the capture callbacks, the
 * adapter's dimming and deliver, which empties it after each hand-off. Recording state lives in
 * Ref holders shared with the long-click listener and LongClickHandler.stopRecording.
 */
package newchat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainImageBinding;
import app.binding.PixBinding;
import app.camera.CameraController;
import app.camera.ItemLongClickListener;
import app.camera.LongClickHandler;
import app.camera.PixEvents;
import app.util.UserSession;

import app.camera.PixCallback;

import chat.media.MediaSendFragment;

import com.quabenix.fablearning.R;

import host.ChatHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import options.CameraOptions;

/**
 * The chat's media picker: the camera (tap the shutter for a photo, hold it for a video) over a
 * strip of the device's latest photos and videos. Picked media go to the result callback when one
 * was given; otherwise they join the session's media paths and the send screen opens.
 */
public class NewChatFragment extends Fragment implements PixCallback {

    /**
     * Null when the no-argument constructor was used; deliver then sends the picks through the
     * session and the send screen.
     */
    public final Function1<? super PixEvents.Result, Unit> resultCallback;
    /**
     * Null after onDestroyView, which is why onPermissions checks it before touching views.
     */
    public PixBinding binding;
    /**
     * Set in onCreateView from the arguments, or defaults when none were passed.
     */
    public CameraOptions options;
    /**
     * Created in onCreateView but started only in onPermissions, once the camera grant is known.
     */
    public CameraController cameraController;
    /** Device media shown in the strip, newest first. */
    public final ArrayList<Media> gallery = new ArrayList<>();
    /** Paths of the media picked so far. */
    public final ArrayList<String> selection = new ArrayList<>();
    /**
     * Handed to the recording helpers together with the Ref holders below.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Mutable holders, so the long-press listener and stopRecording share one recording flag,
     * counter and pending runnable with this fragment.
     */
    public final Ref.BooleanRef isRecording = new Ref.BooleanRef();
    public final Ref.IntRef videoCounter = new Ref.IntRef();
    public final Ref.ObjectRef<Runnable> videoCounterRunnable = new Ref.ObjectRef<>();
    /**
     * Registered as a field initializer, before the fragment is created, as
     * registerForActivityResult requires; results go to onPermissions.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissions);

    /**
     * Used when the system recreates the fragment, so such an instance has no callback.
     */
    public NewChatFragment() {
        this(null);
    }

    public NewChatFragment(Function1<? super PixEvents.Result, Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** One photo or video of the device. */
    public static class Media {
        /**
         * MediaStore row id; the adapter loads the thumbnail with it.
         */
        public final long id;
        public final String path;
        public final boolean video;

        public Media(long id, String path, boolean video) {
            this.id = id;
            this.path = path;
            this.video = video;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PixBinding.inflate(inflater, container, false);
        // A missing bundle and a missing "param_pix" value both fall back to new defaults below.
        options = getArguments() != null ? getArguments().getParcelable("param_pix") : null;
        if (options == null) {
            options = new CameraOptions();
        }
        cameraController = new CameraController(binding.viewFinder, requireActivity(), options);

        binding.txtCameraBackIcon.setOnClickListener(v -> requireActivity().onBackPressed());
        // A good photo is added to any strip picks and the whole selection is delivered at once; a
        // failed photo is dropped without a message.
        binding.primaryClickButton.setOnClickListener(v -> cameraController.takePhoto((uri, error) -> {
            if (error == null) {
                selection.add(uri.getPath());
                deliver();
            }
            return Unit.INSTANCE;
        }));
        binding.primaryClickButton.setOnLongClickListener(new ItemLongClickListener(options, this, binding, (status, uri) -> {
            // Only status 1 adds the uri and delivers; any other status leaves the selection as it
            // is.
            if (status == 1) {
                selection.add(uri.getPath());
                deliver();
            }
            return Unit.INSTANCE;
        }, isRecording, videoCounter, videoCounterRunnable, handler, cameraController));
        // Letting go of the shutter ends a video started by holding it.
        binding.primaryClickButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                LongClickHandler.stopRecording(binding, isRecording, videoCounterRunnable, handler, cameraController);
            }
            // Returning false lets the button still handle the event, so the click and long-click
            // listeners above keep firing.
            return false;
        });
        // Delivers the strip picks collected by toggle.
        binding.sendButton.setOnClickListener(v -> deliver());

        binding.instantRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.instantRecyclerView.setAdapter(new GalleryAdapter());

        // From API 33, reading images and videos needs separate permissions, so both are requested
        // there; earlier versions use the single storage permission.
        String media = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        permissionLauncher.launch(Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, media, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, media});
        return binding.getRoot();
    }

    /** The camera starts once it may be used; the strip shows what the media permission lets it read. */
    public void onPermissions(Map<String, Boolean> granted) {
        // The permission result can arrive after the view was destroyed.
        if (binding == null) {
            return;
        }
        // Only the camera grant gates the preview; the microphone and media results don't.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Posted to the view finder, so the camera starts from its message queue after
            // onPermissions returns.
            binding.viewFinder.post(() -> cameraController.startCamera(binding));
        }
        loadGallery();
    }

    /** Reads the latest 100 photos and videos of the device; without read access the strip stays empty. */
    public void loadGallery() {
        // Cleared first, so a second permission result does not double the strip.
        gallery.clear();
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};
        // The Files table holds every media type; this filter keeps images and videos only.
        String where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                where, args, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            // The null check covers a provider that returns no cursor. Example: with 250 matching
            // rows, newest first, reading stops once gallery holds 100.
            while (cursor != null && cursor.moveToNext() && gallery.size() < 100) {
                gallery.add(new Media(cursor.getLong(0), cursor.getString(1),
                        cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            }
        } catch (Exception e) {
            // Errors are only logged; the strip is still refreshed below with whatever was read.
            e.printStackTrace();
        }
        binding.instantRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getSelectionCount() {
        return selection.size();
    }

    /** Picks or unpicks a strip item; at most options.count can be picked. */
    public void toggle(Media media) {
        // Items are matched by path, so a tap on a picked row unpicks it.
        if (selection.contains(media.path)) {
            selection.remove(media.path);
        } else if (selection.size() < options.count) {
            selection.add(media.path);
        } else {
            Toast.makeText(requireContext(), R.string.cant_share_media_message, Toast.LENGTH_SHORT).show();
        }
        // The send button shows only while something is picked, and imgCount shows how many.
        binding.sendButton.setVisibility(selection.isEmpty() ? View.GONE : View.VISIBLE);
        binding.imgCount.setText(String.valueOf(selection.size()));
        // Rebinds every row, so the dimming follows the new selection.
        binding.instantRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Hands the picked media on and starts a new pick. */
    public void deliver() {
        if (resultCallback != null) {
            // The callback gets file Uris built from the paths, in pick order, as a new list.
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : selection) {
                uris.add(Uri.fromFile(new File(path)));
            }
            resultCallback.invoke(new PixEvents.Result(uris));
        } else {
            // Paths are appended to the session list, so earlier ones stay; requireActivity must
            // be a ChatHost for the cast.
            UserSession.getInstance().getMediaPaths().addAll(selection);
            ((ChatHost) requireActivity()).openFragment(new MediaSendFragment());
        }
        // Runs on both routes, so the next pick starts empty and the strip loses its dimming.
        selection.clear();
        binding.sendButton.setVisibility(View.GONE);
        binding.instantRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same stop as on shutter release, so leaving the screen ends a video started by
        // holding.
        LongClickHandler.stopRecording(binding, isRecording, videoCounterRunnable, handler, cameraController);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The strip: square thumbnails, picked ones dimmed. */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

        public class Holder extends RecyclerView.ViewHolder {
            public final MainImageBinding item;

            public Holder(MainImageBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MainImageBinding item = MainImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // As tall as the strip.
            int side = parent.getLayoutParams().height;
            // The strip must have a fixed height in its layout params, since that value becomes
            // both sides of the square.
            item.getRoot().setLayoutParams(new RecyclerView.LayoutParams(side, side));
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Media media = gallery.get(position);
            // The row id fetches the thumbnail from the video or image store, according to the
            // media's flag.
            holder.item.preview.setImageBitmap(media.video
                    ? MediaStore.Video.Thumbnails.getThumbnail(holder.itemView.getContext().getContentResolver(), media.id, MediaStore.Video.Thumbnails.MINI_KIND, null)
                    : MediaStore.Images.Thumbnails.getThumbnail(holder.itemView.getContext().getContentResolver(), media.id, MediaStore.Images.Thumbnails.MINI_KIND, null));
            holder.item.isVideo.setVisibility(media.video ? View.VISIBLE : View.GONE);
            // Picked state comes from the shared selection, so it follows every toggle and
            // deliver.
            boolean picked = selection.contains(media.path);
            holder.item.selection.setVisibility(picked ? View.VISIBLE : View.GONE);
            holder.item.preview.setAlpha(picked ? 0.5f : 1f);
            // The listener captures this row's Media, so a rebound holder toggles the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> toggle(media));
        }

        @Override
        public int getItemCount() {
            return gallery.size();
        }
    }
}

/*
 * Supplies ViewPager pages for a list of local media paths. Paths containing ".mp4" become a
 * full-height VideoView that starts playing at once with a MediaController, and other paths are
 * shown in an ImageView by URI. Each inflated page is added to the container and returned as its
 * own key. isViewFromObject matches that key by identity, and destroyItem removes it after calling
 * the empty onItemDestroyed hook. The context must be an ActivityHome, because video pages cast it
 * to read display metrics.
 */
package app.contentlist;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class MediaPreviewPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;

    public ArrayList<String> paths;

    public MediaPreviewPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        // The inflater is looked up once here and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull View view, int position) {
        // This View overload only defers to the PagerAdapter default; real pages come from the
        // ViewGroup overload below.
        return super.instantiateItem(view, position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_media_preview_pager, container, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.img_mediapreview);
        VideoView mediapreview_video = itemView.findViewById(R.id.video_mediapreview);

        // This is a substring test, so "/a/clip.mp4" is treated as a video and so is
        // "/a/x.mp4.jpg".
        if(paths.get(position).contains(".mp4")) {
            image.setVisibility(View.GONE);
            mediapreview_video.setVisibility(View.VISIBLE);

            DisplayMetrics metrics=new DisplayMetrics();
            ((ActivityHome) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mediapreview_video.getLayoutParams();
            // The video is sized to twice the screen width and the full screen height; a 1080x1920
            // display gives 2160x1920. The cast above requires the VideoView's parent in the
            // layout to be a RelativeLayout.
            params.width=metrics.widthPixels*2;
            params.height=metrics.heightPixels;
            params.leftMargin=0;
            mediapreview_video.setLayoutParams(params);

            MediaController mediaController= new MediaController(context);
            mediaController.setAnchorView(mediapreview_video);
            mediapreview_video.setMediaController(mediaController);
            mediapreview_video.setKeepScreenOn(true);
            mediapreview_video.setVideoPath("file://"+paths.get(position));
            mediapreview_video.start();

            mediapreview_video.requestFocus();

            mediapreview_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }
        else {
            image.setVisibility(View.VISIBLE);
            mediapreview_video.setVisibility(View.GONE);
            image.setImageURI(Uri.parse(paths.get(position)));
        }

        // A page that is not added to the container never appears, even though it is returned as
        // the key.
        Objects.requireNonNull(container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        onItemDestroyed();
        // The key object is the itemView from instantiateItem, so this cast expects the page
        // layout root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the inflated page view itself as its key object.
        return view == object;
    }

    /**
     * Runs before each page is removed; it does nothing unless a subclass overrides it.
     */
    public void onItemDestroyed(){}

}

/*
 * Shows chat media entries as thumbnails. Images and videos get a picture, while any other media
 * type shows only an icon glyph. When a ChatMessage has no stored thumbnail, an ImageLoadTask
 * fetches the file from the "baseurl" preference joined with the message's file path into the
 * row's ImageView. After a successful fetch the bitmap is encoded with AppUtils and written into
 * the message, which is then saved through DataRepository. Later getView calls then decode that
 * stored string instead of fetching again. The constructor initialises the DataRepository instance
 * that these saves depend on.
 */
package app.contentlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatMessage;
import app.data.DataRepository;
import app.download.ImageLoadTask;
import app.util.AppUtils;
import app.util.PreferenceHelper;

import com.quabenix.fablearning.R;
import com.quabenix.fablearning.application.QuabeNixApp;

import callback.ResultListener;

import java.util.ArrayList;

public class MediaLibraryAdapter extends BaseAdapter {

    public final ArrayList<ChatMessage> items;
    public final Context context;

    public MediaLibraryAdapter(ArrayList<ChatMessage> items, Context context) {
        this.items = items;
        this.context = context;
        // The repository has to be initialised before any load finishes, because onPostExecute
        // calls DataRepository.getInstance() to save the thumbnail.
        DataRepository.initializeInstance(new QuabeNixApp());

    }

    @Override
    public int getCount() {
       return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.item_group_media_library, null);
        TextView group_media_icon = convertView.findViewById(R.id.txt_group_media_icon);
        ImageView group_media = convertView.findViewById(R.id.img_group_media);

        // The type match ignores case, so "img" and "IMG" both take the image branch.
        if(items.get(position).getMediaType().equalsIgnoreCase("IMG")){
            group_media_icon.setVisibility(View.GONE);
            // A null thumbnail means nothing has been cached yet. The URL is a plain concatenation
            // with no separator added, so prefix "B" plus path "P" requests "BP".
            if(items.get(position).getThumbnail()==null) {
                ImageLoadTask loadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl")+items.get(position).getFilePath(), group_media) {
                    @Override
                    public void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        if (bitmap != null) {
                            // position is final, so the callback writes the thumbnail back into
                            // the same list entry that started the load. Once saved, that entry
                            // takes the decode branch on its next draw.
                            items.get(position).setThumbnail(new AppUtils().encodeBitmap(bitmap));
                            // The save result is ignored, and a failed save only means the
                            // thumbnail is fetched again later.
                            DataRepository.getInstance().saveItem(items.get(position), new ResultListener() {
                                @Override
                                public void onResult(Class value) {
                                }
                            });
                        }
                    }
                };
                loadTask.execute();
            }
            else {
                // The cached thumbnail string is decoded synchronously on this call, so no network
                // access happens for already-cached entries.
                group_media.setImageBitmap(new AppUtils().decodeBase64Bitmap(items.get(position).getThumbnail()));
            }
        }
        else {
            // The glyph text view is shown for every non-image type, laid over or beside the
            // thumbnail.
            group_media_icon.setVisibility(View.VISIBLE);

            if(items.get(position).getMediaType().equalsIgnoreCase("VID")) {
                // An HTML numeric character reference is parsed into a single icon-font character.
                // Videos then follow the same fetch-or-decode thumbnail path as images.
                group_media_icon.setText(Html.fromHtml("&#xe009;"), TextView.BufferType.SPANNABLE);
                if(items.get(position).getThumbnail()==null) {
                    ImageLoadTask loadTask = new ImageLoadTask(PreferenceHelper.getInstance().getString("baseurl")+items.get(position).getFilePath(), group_media) {
                        @Override
                        public void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            if (bitmap != null) {
                                items.get(position).setThumbnail(new AppUtils().encodeBitmap(bitmap));
                                DataRepository.getInstance().saveItem(items.get(position), new ResultListener() {
                                    @Override
                                    public void onResult(Class value) {
                                    }
                                });
                            }
                        }
                    };
                    loadTask.execute();
                }
                else {
                    group_media.setImageBitmap(new AppUtils().decodeBase64Bitmap(items.get(position).getThumbnail()));
                }

            }
            else {
                // Types other than IMG and VID start no load, so the ImageView keeps whatever the
                // inflated layout gives it.
                group_media_icon.setText(Html.fromHtml("&#xe005;"), TextView.BufferType.SPANNABLE);
            }
        }
        return convertView;
    }

}

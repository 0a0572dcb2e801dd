/*
 * The device's camera roll, speaker and permission answers for the app under Robolectric (the
 * microphone is the Microphone shadow, the camera roll's thumbnails the Thumbnails shadow). install() puts two photos in the camera folder and lists
 * them in the media store as a device's gallery would, lets the media player play any file (3 s
 * long), and grants the camera, microphone, media and notification permissions as a person
 * tapping "Allow" would.
 */
package devices;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets up, in one install() call, photos, a media-store provider, media playback and one back
 * camera for Robolectric; Gallery and Thumbnails serve the same PHOTOS files by id, counted from
 * 1.
 */
public final class Devices {

    public static final String[] PHOTOS = {"IMG_0001.jpg", "IMG_0002.jpg"};

    public static void install(Application app) throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        Color[] colors = {new Color(0xE0, 0x8A, 0x2B), new Color(0x3B, 0x8E, 0xA5)};
        for (int i = 0; i < PHOTOS.length; i++) {
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 320; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, (y < 160 ? colors[i] : Color.DARK_GRAY).getRGB());
                }
            }
            ImageIO.write(image, "jpg", new File(camera, PHOTOS[i]));
        }
        Gallery gallery = new Gallery();
        gallery.folder = camera;
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        // Output sizes by the HAL's formats: BLOB (JPEG), YCbCr_420_888, IMPLEMENTATION_DEFINED (preview).
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(1280, 960)).addOutputSize(0x23, new Size(1280, 960))
                .addOutputSize(0x22, new Size(1280, 960)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /** The media store's thumbnails of the camera roll's photos (a shadow: the host's @Config names it). */
    @Implements(MediaStore.Images.Thumbnails.class)
    public static class Thumbnails {
        @Implementation
        protected static Bitmap getThumbnail(ContentResolver resolver, long id, int kind, BitmapFactory.Options options) {
            File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            BitmapFactory.Options small = new BitmapFactory.Options();
            small.inSampleSize = 2;
            try (FileInputStream in = new FileInputStream(new File(camera, PHOTOS[(int) id - 1]))) {
                return BitmapFactory.decodeStream(in, null, small);
            } catch (IOException | IndexOutOfBoundsException e) {
                return null;
            }
        }
    }

    /** The media store's files table over the camera folder, newest first; thumbnails are the photos themselves. */
    public static class Gallery extends ContentProvider {
        File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = PHOTOS.length - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Files.FileColumns._ID:
                            row[c] = i + 1;
                            break;
                        case MediaStore.Files.FileColumns.DATA:
                            row[c] = new File(folder, PHOTOS[i]).getAbsolutePath();
                            break;
                        case MediaStore.Files.FileColumns.MEDIA_TYPE:
                            row[c] = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                            break;
                        default:
                            row[c] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int id = Integer.parseInt(uri.getLastPathSegment());
            return ParcelFileDescriptor.open(new File(folder, PHOTOS[id - 1]), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

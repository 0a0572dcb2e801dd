/*
 * The host's part, played by Robolectric: this runner stands in for an Android device. It boots the app from its
 * manifest (Application, then the launcher activity, as Android would), starts each activity the app asks for,
 * and lets a person drive it with steps, printing after each step what the screen shows and saving a PNG of it.
 *
 * Steps (system property host.steps: a file, or text; steps separated by new lines or ';'):
 *   type <id> <text>   set the text of the view with that id
 *   click <id>         click the view with that id
 *   wait <seconds>     let that much time pass (clock and real time, for the server's answers)
 *   back               press back
 *   tap <text>         tap what shows that text (a tab, a row), when it has no id
 *   js <method> <text> the page calls the app: method of the visible WebView's "mobileApp" interface, with that text
 *   allow              the person allows the permissions the app asked for last
 *   scan <picture>     hold a picture (file or http URL, e.g. a QR code) in front of the camera whose preview shows
 * Run: scripts/start.sh (README).
 */
package hostrunner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quabenix.fablearning.scannerui.CameraSourcePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class HostRunner {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;

    static {
        // As on a device: libraries that look for Android (Retrofit delivers its callbacks on the main thread there).
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        report("start");
        for (String step : steps()) {
            String[] p = step.trim().split("\\s+", 3);
            switch (p[0]) {
                case "type":
                    ((EditText) find(p[1])).setText(p.length > 2 ? p[2] : "");
                    break;
                case "click":
                    find(p[1]).performClick();
                    break;
                case "wait":
                    pass(Double.parseDouble(p[1]));
                    break;
                case "back":
                    top().get().onBackPressed();
                    break;
                case "tap":
                    tap(step.trim().substring(4).trim());
                    break;
                case "js":
                    js(p[1], p.length > 2 ? p[2] : "");
                    break;
                case "allow":
                    allow();
                    break;
                case "scan":
                    scan(p[1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            pass(0.5);
            report(step.trim());
        }
    }

    /** Steps from host.steps: a file's lines, or ';'-separated steps. */
    static List<String> steps() throws Exception {
        String s = System.getProperty("host.steps", "");
        List<String> out = new ArrayList<>();
        String text = new File(s).isFile() ? new String(Files.readAllBytes(Paths.get(s))) : s;
        List<String> raw = Arrays.asList(text.split("[;\n]"));
        for (String line : raw) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                out.add(line.trim());
            }
        }
        return out;
    }

    /** Lets time pass: runs the main looper's due tasks while background work (network) goes on. */
    void pass(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Starts the activities the app asked for, and drops the ones that finished, as Android would. */
    void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        for (ActivityController<? extends Activity> c : stack) {
            Intent more = shadowOf(c.get()).getNextStartedActivity();
            if (more != null) {
                start(more);
                break;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                stack.remove(i);
                if (i == stack.size() && !stack.isEmpty()) {
                    top().restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    void start(Intent intent) {
        if (intent.getComponent() == null) {
            // Not one of the app's screens: the system's permission dialog, a browser, a viewer.
            System.out.println("outside the app: " + intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    c.destroy();
                }
                stack.clear();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As the page's script would: on the WebView's bridge thread, and only methods marked @JavascriptInterface. */
    void js(String method, String text) throws Exception {
        WebView web = shown(top().get().getWindow().getDecorView(), WebView.class);
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("mobileApp");
        Method m = bridge == null ? null : bridge.getClass().getMethod(method, String.class);
        if (m == null || !m.isAnnotationPresent(JavascriptInterface.class)) {
            throw new IllegalArgumentException("no page showing with mobileApp." + method);
        }
        Thread bridgeThread = new Thread(() -> {
            try {
                m.invoke(bridge, text);
            } catch (ReflectiveOperationException e) {
                e.getCause().printStackTrace();
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /** As the system's permission dialog does when the person taps Allow. */
    void allow() {
        Activity a = top().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalArgumentException("no permission was asked for");
        }
        shadowOf(a.getApplication()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** The camera whose preview is on the screen sees the picture (frames go to the app's CameraSource). */
    void scan(String picture) throws Exception {
        Bitmap frame;
        try (InputStream in = picture.startsWith("http") ? new URL(picture).openStream() : new FileInputStream(picture)) {
            frame = BitmapFactory.decodeStream(in);
        }
        CameraSourcePreview preview = shown(top().get().getWindow().getDecorView(), CameraSourcePreview.class);
        if (preview == null || preview.cameraSource == null) {
            System.out.println("camera: no camera preview on the screen");
            return;
        }
        preview.cameraSource.processFrame(frame);
    }

    /** Clicks the nearest clickable view around the shown text. */
    void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() && d.getWindow() != null ? shownText(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = shownText(top().get().getWindow().getDecorView(), text);
        }
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap shows " + text);
        }
        v.performClick();
    }

    static View shownText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type that is shown, or null. */
    static <T extends View> T shown(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = shown(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    View find(String idName) {
        Activity a = top().get();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) {
            v = a.getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    void report(String step) throws Exception {
        Activity a = top().get();
        System.out.println("=== " + step);
        System.out.println("activity: " + a.getClass().getName());
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            System.out.println("fragments: " + names);
        }
        texts(a.getWindow().getDecorView(), "");
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (asked != null && a.checkSelfPermission(asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("permission asked: " + String.join(", ", asked.requestedPermissions));
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            System.out.println("dialog:");
            texts(d.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        File dir = new File("target/host");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getPath());
    }

    static void fragments(List<Fragment> list, List<String> names) {
        for (Fragment f : list) {
            if (f.isVisible()) {
                names.add(f.getClass().getSimpleName());
                fragments(f.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    static void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "-" : idName(v);
            System.out.println(indent + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), indent);
            }
        }
    }

    static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}

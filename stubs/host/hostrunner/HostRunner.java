/*
 * The host's part, played by Robolectric: this runner stands in for an Android device. It boots the app from its
 * manifest (Application, then the launcher activity, as Android would), starts each activity the app asks for,
 * and lets a person drive it with steps, printing after each step what the screen shows and saving a PNG of it.
 *
 * Steps (system property host.steps: a file, or text; steps separated by new lines or ';'):
 *   type <id> <text>   set the text of the view with that id
 *   click <id>         click the view with that id
 *   wait <seconds>     let that much time pass (clock and real time, for the server's answers)
 *   back               press back (a shown dialog takes it first)
 *   hold <text>        touch what shows that text and hold it for a second (a long press)
 *   code <id> <url>    type the one-time code the server stand-in made (its /stub/lastcode?login=... address)
 *   restart            close every screen and launch the app again (stored settings stay)
 *   allow              answer the permission dialog that is shown with "allow" (with none shown it says so)
 *   camera <png>       point the device's camera at that picture, a file or its address (CameraStandIn)
 *   tap <text>         tap what shows that text (e.g. a tab, a dialog's button, a menu or list row), as a finger would: its nearest clickable view,
 *                      or else a finger's touch on it (a row that a list's touch listener reports)
 *   network on|off     connect or disconnect the device
 *   link <url>         follow a link on the page the web view shows (the app's WebViewClient decides first)
 *   page <name> <text> the page's script calls window.mobileApp.<name>(text) (shown as "script:" in the report);
 *                      <object>.<name> calls another object the app gave the page (a SCO page's UpdateScoData, FinishCourse)
 *   media end          the video on the screen plays to its end (audio plays for a minute of "wait" and ends itself)
 *   token <text>       Google services hand the app a new push token (the messaging service's onNewToken)
 * Web views: Robolectric's WebView loads nothing and runs no script. The host loads what the app asks for from
 * the server (following redirects through the app's WebViewClient, reporting errors to it when offline), prints
 * each page's text, and makes the bridge calls of its script once the page has loaded, as the WebView runs it;
 * "page" makes the calls that a person's action on a page makes.
 * A steps file may grow while the app runs (e.g. with the code a person reads in the stand-in's log).
 *   touch, press, push, notification, api: see DeviceSteps
 * The device's camera roll, microphone and speaker are stand-ins (stubs/host/devices).
 * Run: scripts/start.sh (README).
 */
package hostrunner;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.quabenix.fablearning.utils.firebase.QuabeNixMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import devices.Devices;
import devices.Microphone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {Microphone.class, Devices.Thumbnails.class, CameraStandIn.Lens.class})
public class HostRunner {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;
    private final CameraStandIn camera = new CameraStandIn();
    private boolean online = true;
    private final Map<WebView, String> loaded = new IdentityHashMap<>();  // web view -> the load it last served
    private final Map<WebView, String> pages = new IdentityHashMap<>();   // web view -> that page's HTML
    private final Map<WebView, String> at = new IdentityHashMap<>();      // web view -> that page's address
    private Activity asking;  // the screen whose permission dialog is shown, if one is
    // The manifest's runtime (dangerous) permissions, which a person allows: Robolectric knows no protection level
    // of the platform's permissions.
    static final Set<String> DANGEROUS = Set.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);

    static {
        // As on a device: libraries that look for Android (Retrofit delivers its callbacks on the main thread there).
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Devices.install(app);
        // On a device Google services start Firebase from the app's google-services configuration, which can't be
        // had here: the host starts it for a stand-in project, which hands out no push tokens (see "token").
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:0:android:0")
                .setProjectId("stand-in").setApiKey("stand-in").build());
        CookieHandler.setDefault(new CookieManager());
        // No media is decoded: every file plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // As an install does: the manifest's normal permissions are granted, dangerous ones are asked for.
        for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!DANGEROUS.contains(name)) {
                shadowOf(app).grantPermissions(name);
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        report("start");
        // Read again before each step: a person can add steps to the file while the app runs.
        for (int i = 0; i < steps().size(); i++) {
            String step = steps().get(i);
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
                    Dialog open = ShadowDialog.getLatestDialog();
                    if (open != null && open.isShowing()) {
                        open.onBackPressed();
                    } else {
                        top().get().onBackPressed();
                    }
                    break;
                case "touch":
                    View touched = DeviceSteps.shown(top().get(), p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1);
                    long down = SystemClock.uptimeMillis();
                    DeviceSteps.finger(top().get(), touched, MotionEvent.ACTION_DOWN, down);
                    DeviceSteps.finger(top().get(), touched, MotionEvent.ACTION_UP, down);
                    break;
                case "press":
                    View held = find(p[1]);
                    long pressed = SystemClock.uptimeMillis();
                    DeviceSteps.finger(top().get(), held, MotionEvent.ACTION_DOWN, pressed);
                    DeviceSteps.holdFor(Double.parseDouble(p[2]));
                    DeviceSteps.finger(top().get(), held, MotionEvent.ACTION_UP, pressed);
                    break;
                case "push":
                    DeviceSteps.push(step.trim().substring(4).trim());
                    break;
                case "notification":
                    DeviceSteps.tapNotification(app);
                    break;
                case "api":
                    DeviceSteps.api(p[1], p[2]);
                    break;
                case "hold":
                    touch(step.trim().substring(4).trim(), true);
                    break;
                case "code":
                    String reply = new String(new java.net.URL(p[2]).openStream().readAllBytes());
                    ((EditText) find(p[1])).setText(new org.json.JSONObject(reply).getString("code"));
                    break;
                case "restart":
                    for (ActivityController<? extends Activity> c : stack) {
                        c.pause().stop().destroy();
                    }
                    stack.clear();
                    start(launch);
                    break;
                case "allow":
                    if (asking == null) {
                        System.out.println("no permission dialog is shown");
                        break;
                    }
                    ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                    asking = null;
                    break;
                case "camera":
                    camera.pointAt(p[1]);
                    break;
                case "tap":
                    PopupWindow popup = shadowOf(app).getLatestPopupWindow(); // a menu the app popped up first
                    Dialog dialog = ShadowDialog.getLatestDialog(); // then a dialog's button
                    if (!(popup != null && popup.isShowing() && tap(popup.getContentView(), step.trim().substring(4).trim()))
                            && !(dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), step.trim().substring(4).trim()))
                            && !tap(top().get().getWindow().getDecorView(), step.trim().substring(4).trim())) {
                        touch(step.trim().substring(4).trim(), false);
                    }
                    break;
                case "network":
                    online = p[1].equals("on");
                    shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
                    break;
                case "link":
                    WebView view = webView();
                    if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(p[1], false))) {
                        view.loadUrl(p[1]);
                    }
                    break;
                case "page":
                    callBridge(webView(), p[1], p.length > 2 ? p[2] : "");
                    break;
                case "media":
                    shadowOf(firstShown(top().get().getWindow().getDecorView(), VideoView.class)).getOnCompletionListener().onCompletion(null);
                    break;
                case "token":
                    Robolectric.buildService(QuabeNixMessagingService.class).create().get().onNewToken(p[1]);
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
            camera.frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Draws the top screen, as the display does each frame (scrolling views move on when drawn). */
    void frame() {
        if (!stack.isEmpty()) {
            View root = top().get().getWindow().getDecorView();
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Starts the activities the app asked for, and drops the ones that finished, as Android would. */
    void follow() throws Exception {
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
        if (!stack.isEmpty()) {
            webViews(top().get().getWindow().getDecorView());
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
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("permission dialog: " + Arrays.toString(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            asking = top().get();
            return;
        }
        if (intent.getComponent() == null) {
            // Another app's screen (a browser, a viewer): shown here as a line only.
            System.out.println("outside the app: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : ""));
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

    ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Loads what each web view was last asked to load, once per request, as the WebView would. */
    void webViews(View v) throws Exception {
        if (v instanceof WebView) {
            WebView view = (WebView) v;
            String url = shadowOf(view).getLastLoadedUrl();
            // The app passes a new string for each load, also when it loads the same address again.
            if (url != null && loaded.get(view) != url && shadowOf(view).getWebViewClient() != null) {
                loaded.put(view, url);
                load(view, url);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                webViews(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    void load(WebView view, String url) throws Exception {
        WebViewClient client = shadowOf(view).getWebViewClient();
        try {
            if (!online) {
                throw new IOException("offline");
            }
            for (int hops = 0; hops < 10; hops++) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                int code = c.getResponseCode();
                if (code / 100 == 3) {
                    String to = new URL(new URL(url), c.getHeaderField("Location")).toString();
                    // The app takes it over, or loads another page instead.
                    if (client.shouldOverrideUrlLoading(view, request(to, true)) || shadowOf(view).getLastLoadedUrl() != loaded.get(view)) {
                        return;
                    }
                    url = to;
                    continue;
                }
                client.onPageStarted(view, url, null);
                at.put(view, url);
                pages.put(view, new String((code < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), "UTF-8"));
                client.onPageFinished(view, url);
                script(view);
                return;
            }
        } catch (IOException e) {
            pages.remove(view);
            client.onReceivedError(view, request(url, false), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return WebViewClient.ERROR_HOST_LOOKUP;
                }

                @Override
                public CharSequence getDescription() {
                    return online ? "net::ERR_ADDRESS_UNREACHABLE" : "net::ERR_INTERNET_DISCONNECTED";
                }
            });
        }
    }

    static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return redirect;
            }

            public boolean hasGesture() {
                return !redirect;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /** The visible web view of the top screen. */
    WebView webView() {
        for (WebView view : loaded.keySet()) {
            if (onScreen(view) && view.getContext() == top().get()) {
                return view;
            }
        }
        // A page the app made itself (loadDataWithBaseURL), such as the SCO page.
        WebView made = firstShown(top().get().getWindow().getDecorView(), WebView.class);
        if (made != null) {
            return made;
        }
        throw new IllegalArgumentException("no web view shown");
    }

    /** The page's script, run once it has loaded: its calls of the bridge the app gave the page (if it gave one). */
    void script(WebView view) throws Exception {
        Matcher m = Pattern.compile("mobileApp\\.(\\w+)\\(\"([^\"]*)\"\\)").matcher(pages.get(view));
        while (m.find() && shadowOf(view).getJavascriptInterface("mobileApp") != null) {
            System.out.println("script: " + m.group());
            callBridge(view, m.group(1), m.group(2));
        }
    }

    /** The page's script calling the app's bridge: on a thread of its own, as the WebView's JavaBridge thread. */
    void callBridge(WebView view, String name, String text) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface(name.contains(".") ? name.substring(0, name.indexOf('.')) : "mobileApp");
        String called = name.substring(name.indexOf('.') + 1);
        boolean noText = text.isEmpty() && Arrays.stream(bridge.getClass().getMethods()).anyMatch(m -> m.getName().equals(called) && m.getParameterCount() == 0);
        Method method = noText ? bridge.getClass().getMethod(called) : bridge.getClass().getMethod(called, String.class);
        if (!method.isAnnotationPresent(JavascriptInterface.class)) {
            throw new IllegalArgumentException(name + " is not open to the page");
        }
        Thread thread = new Thread(() -> {
            try {
                method.invoke(bridge, noText ? new Object[0] : new Object[] {text});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "JavaBridge");
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(20);
        }
    }

    /** The first view of that type that is shown, or null. */
    static <T extends View> T firstShown(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = firstShown(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                target = (View) target.getParent();
            }
            // A row of a list (a menu, a dropdown): the list reports the tapped item.
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                return list.performItemClick(target, position, list.getItemIdAtPosition(position));
            }
            return target.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
        System.out.println("=== " + step);
        if (stack.isEmpty()) {
            System.out.println("activity: none (the app has closed)");
            return;
        }
        Activity a = top().get();
        System.out.println("activity: " + a.getClass().getName());
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            System.out.println("fragments: " + names);
        }
        texts(a.getWindow().getDecorView(), "");
        for (Map.Entry<WebView, String> page : pages.entrySet()) {
            if (onScreen(page.getKey()) && page.getKey().getContext() == a) {
                System.out.println(idName(page.getKey()) + ": " + at.get(page.getKey()));
                String text = page.getValue().replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                System.out.println("  page: " + text);
            }
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            System.out.println("dialog:");
            texts(d.getWindow().getDecorView(), "  ");
        }
        for (View popup : popups()) {
            System.out.println("pop-up:");
            texts(popup, "  ");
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

    /** A finger down on the middle of the shown view with this text (scrolled into view, or held), then up; the top window first. */
    void touch(String text, boolean hold) throws Exception {
        for (boolean exact : new boolean[] {true, false}) {
            for (View root : windows()) {
                View v = shown(root, text, exact);
                if (v != null) {
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    int[] at = new int[2];
                    v.getLocationInWindow(at);
                    float x = at[0] + v.getWidth() / 2f;
                    float y = at[1] + v.getHeight() / 2f;
                    long down = SystemClock.uptimeMillis();
                    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold ? 1000 : 50));
                    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    /** The windows a finger can reach, the top one first: pop-ups (menus), the dialog, the screen. */
    List<View> windows() {
        List<View> out = popups();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            out.add(d.getWindow().getDecorView());
        }
        out.add(top().get().getWindow().getDecorView());
        return out;
    }

    static List<View> popups() {
        List<View> out = new ArrayList<>();
        for (View w : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            if (w.isShown() && type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                out.add(0, w);
            }
        }
        return out;
    }

    /** The shown text view whose text is (exact) or holds (not exact) the text; the one drawn on top first. */
    static View shown(View v, String text, boolean exact) {
        if (v instanceof TextView && v.isShown() && (exact ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text))) {
            return v;
        }
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = shown(((ViewGroup) v).getChildAt(i), text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void fragments(List<Fragment> list, List<String> names) {
        for (Fragment f : list) {
            if (f.isVisible() && onScreen(f.getView())) {
                names.add(f.getClass().getSimpleName());
                fragments(f.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    /** Shown and within the screen (a pager's pages beside the current one are not). */
    static boolean onScreen(View v) {
        // Robolectric's WebView measures 0 x 0: its place is its parent's.
        View place = v instanceof WebView ? (View) v.getParent() : v;
        return v.isShown() && place.getGlobalVisibleRect(new Rect());
    }

    static void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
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

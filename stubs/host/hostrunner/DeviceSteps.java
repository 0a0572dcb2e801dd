/*
 * The host's steps for a finger, push messages and notifications, and another member's use of the
 * server's API:
 *   touch <id> [n]        a finger taps the n-th shown view with that id (from 1; default 1), at its centre
 *   press <id> <seconds>  a finger presses that view, holds it that long, and lets go
 *   push <k=v|k=v|...>    Firebase delivers a data message with those pairs to the app's messaging service
 *   notification          the person taps the latest notification
 *   api <url> <json>      another client calls the server's encrypted API (the app's cipher) and the reply is printed
 */
package hostrunner;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.fablearning.utils.firebase.QuabeNixMessagingService;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crypto.CryptoUtils;

import static org.robolectric.Shadows.shadowOf;

final class DeviceSteps {

    static View shown(Activity activity, String idName, int n) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        if (found.size() < n) {
            throw new IllegalArgumentException(found.size() + " shown views with id " + idName);
        }
        return found.get(n - 1);
    }

    static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** A finger event at the view's centre, delivered to the screen as the touch screen would. */
    static void finger(Activity activity, View view, int action, long downTime) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The finger stays down: the app's clock moves on by exactly that much, in step with real time. */
    static void holdFor(double seconds) throws InterruptedException {
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** As Firebase does: a RemoteMessage built with its builder, handed to the service on a thread of its own. */
    static void push(String pairs) throws Exception {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("stand-in@fcm.googleapis.com")
                .setMessageId(String.valueOf(System.currentTimeMillis()));
        for (String pair : pairs.split("\\|")) {
            int eq = pair.indexOf('=');
            builder.addData(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        RemoteMessage message = builder.build();
        QuabeNixMessagingService service = Robolectric.buildService(QuabeNixMessagingService.class).create().get();
        Thread thread = new Thread(() -> service.onMessageReceived(message), "Firebase-Messaging-Intent-Handle");
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(20);
        }
        List<Notification> all = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (!all.isEmpty()) {
            Notification shown = all.get(all.size() - 1);
            System.out.println("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    static void tapNotification(Context app) throws Exception {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (all.isEmpty()) {
            throw new IllegalArgumentException("no notification shown");
        }
        all.get(all.size() - 1).contentIntent.send();
    }

    static void api(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = c.getOutputStream()) {
            out.write(CryptoUtils.encrypt(json).getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        try {
            reply = CryptoUtils.decrypt(reply);
        } catch (Exception e) {
            // a plain reply (an error) is printed as it came
        }
        System.out.println("server: " + c.getResponseCode() + " " + reply);
    }
}

/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is stored in preferences
 * and the user session, and data messages are turned into system notifications while the app's
 * process is in the foreground. onMessageReceived copies either chat fields or a type/currId pair
 * into a JSONObject and session state, then passes the raw data and that object to
 * showNotification. showNotification picks the title and text, optionally downloads a picture,
 * posts on a channel whose id is the app_name string, and for chat messages also broadcasts the
 * JSON within the package. PreferenceHelper is initialised in onCreate so that registerToken can
 * use it.
 */
package com.quabenix.fablearning.utils.firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;

import app.util.PreferenceHelper;
import app.util.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

public class QuabeNixMessagingService extends FirebaseMessagingService {
    /**
     * Payload keys read by showNotification; a data map containing BODY_KEY selects the plain
     * title/body layout.
     */
    public static final String BODY_KEY = "body";
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "title";
    public static final String PICTURE_KEY = "picture";
    /**
     * Passed as the channel's user-visible name; the channel id is the app_name string, which the
     * notification builder also uses.
     */
    public static final String CHANNEL_ID_FCM = "FCM";
    public static final String CHANNEL_DESCRIPTION = "Push Messaging";
    public final int retryCount = 0;

    /**
     * Runs before any message or token callback, so PreferenceHelper.getInstance in registerToken
     * finds an initialised helper.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceHelper.initializeInstance(getApplicationContext());

    }

    /**
     * Only data messages received while the app is in the foreground produce a notification here;
     * with an empty data map, nothing is posted.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("test1", "From: " + remoteMessage.getData());
        Map< String, String> data = remoteMessage.getData();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            boolean isForeground = isAppInForeground(this);
            if (isForeground){
                // JSON building and posting share one try, so an exception at any step stops the
                // rest and is not rethrown.
                try {
                    JSONObject object = new JSONObject();
                    // Chat branch. With org.json, putting a null value removes or omits the key,
                    // so chat keys absent from the data map are left out of the object.
                    if(data.containsKey("messageid")) {
                        if (data.containsKey("messageid")) {
                            object.put("messageid", data.get("messageid"));
                            object.put("communityid", data.get("communityid"));
                            object.put("messagetype", data.get("messagetype"));
                            object.put("photopath", data.get("photopath"));
                            object.put("name", data.get("name"));
                            object.put("type", data.get("type"));
                            object.put("audio", data.get("audio"));
                            object.put("photo", data.get("photo"));
                            object.put("video", data.get("video"));
                            object.put("caption", data.get("caption"));
                            object.put("clientid", data.get("clientid"));
                            object.put("replyId", data.get("replyId"));
                            object.put("message", data.get("message"));
                            object.put("sentmessagetime", data.get("sentmessagetime"));
                            object.put("senderid", data.get("senderid"));
                            object.put("mediaSize", data.get("mediaSize"));
                            // Marks the session so the conversation tab is opened.
                            UserSession.getInstance().setOpenConversationTab(true);
                        }
                    }else if (data.containsKey("type")){
                        if (data != null && data.get("type") != null && !data.get("type").isEmpty()){
                            object.put("type", data.get("type")+"");
                            object.put("currId", data.get("currId")+"");
                            UserSession.getInstance().setMessageType(object.getString("type"));
                            UserSession.getInstance().setCurrentId(object.getString("currId"));
                        }

                    }

                    // The object stays empty if the data has neither messageid nor type; a
                    // notification is still posted.
                    showNotification(remoteMessage.getNotification(), data,object);
                }catch (Exception ex){

                }
            }
        }else if(remoteMessage.getNotification().getBody()!=null){
            remoteMessage.getNotification().getTitle();
        }
    }

    /**
     * Called whenever Firebase issues a new token; the token is stored without being sent anywhere
     * by this code.
     */
    @Override
    public void onNewToken(String token) {
       registerToken(token);
    }
    /**
     * True only if a running process has foreground importance and a name exactly equal to the
     * package name, so a process such as "pkg:remote" never counts. A null process list gives
     * false.
     */
    public final boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        if (runningAppProcesses == null) {
            return false;
        }

        final String packageName = context.getPackageName();

        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (runningAppProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Title and text come from one of two layouts. If the data has "body", the title comes from
     * "title" and the text from "body". Otherwise the title is "name" or the app name, and the
     * text depends on messagetype: IMG, AUD or VID map to the photo, audio or video strings, while
     * TXT or no messagetype uses "message". Any other type leaves the text empty.
     */
    public final void showNotification( RemoteMessage.Notification notification, Map<String,String> data, JSONObject object) {
        String name="";
        String message ="";
        Bundle messageBundle = new Bundle();
        if(data!=null && data.size()>0 && data.containsKey("body")) {
            name = data.get(TITLE_KEY);
            message = data.get(BODY_KEY);
            String type = data.get(TYPE_KEY);
        }else {
            if(data.containsKey("name")){
                name = data.get("name");
            }else{
                name = getString(R.string.app_name);
            }

            if(data.containsKey("messagetype") && !data.get("messagetype").equalsIgnoreCase("TXT")) {
                if (data.get("messagetype").equalsIgnoreCase("IMG")) {
                    message = getResources().getString(R.string.photo);
                } else if (data.get("messagetype").equalsIgnoreCase("AUD")) {
                    message = getResources().getString(R.string.audio);
                } else if (data.get("messagetype").equalsIgnoreCase("VID")) {
                    message = getResources().getString(R.string.video);
                }
            }else {
                message = data.get("message");
            }
        }
        int notificationId;
        // The only extra set is isNotification="true". With request code 0 and the same target,
        // every notification shares one PendingIntent.
        Intent intent = new Intent(this, ActivityHome.class);
        intent.putExtra("isNotification", "true");
        intent.putExtras(messageBundle);
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // Its channel id, the app_name string, must match the channel created below, or the
        // notification is not shown on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setContentTitle(name)
                .setStyle(new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(this, message)))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                .setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis())
                .setColor(getApplicationContext().getResources().getColor(R.color.splash_branding))
                .setLights(Color.RED, 1000, 300)
                // maximum priority
                .setPriority(2);

        // The picture is fetched synchronously on this thread. Any IOException, including a
        // malformed URL, is printed, and the notification is still posted without the picture
        // style. The summary is the notification body when present, otherwise the chosen text.
        try {
            String picture = data.get(PICTURE_KEY);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                Bitmap bigPicture;
                try (InputStream in = url.openConnection().getInputStream()) {
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
                bigStyle.bigPicture(bigPicture);
                bigStyle.setSummaryText(notification != null ? notification.getBody() : message);
                notificationBuilder.setStyle(bigStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The millisecond clock truncated to int gives each message its own id, so messages
        // arriving at different milliseconds stack instead of replacing one another; two messages
        // 5 ms apart get ids 5 apart.
        notificationId = (int) System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs on every message; creating a channel with an id that already exists does not add a
        // second channel.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), CHANNEL_ID_FCM, importance);
        notificationChannel.setDescription(CHANNEL_DESCRIPTION);
        notificationChannel.setShowBadge(true);
        notificationChannel.canShowBadge();
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        // The first value is the delay before vibrating; the rest alternate on and off times in
        // milliseconds: 200 on, 300 off, 400 on, 500 off.
        notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L});
        notificationManager.createNotificationChannel(notificationChannel);

        notificationManager.notify(notificationId, notificationBuilder.build());
        // Only chat messages are rebroadcast; setPackage keeps the broadcast, carrying the JSON as
        // "chatdata", inside this app.
        if(object.has("messageid")) {
            Intent broadcast = new Intent();
            broadcast.setAction(getResources().getString(R.string.chat_broadcast));
            broadcast.putExtra("chatdata", object.toString());
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        } else if (object.has("type")) {

        }
    }

    /**
     * Records the token and a refreshed flag in preferences, and marks it registered in the
     * session, so both stores hold the same value.
     */
    public final void registerToken(String token) {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.putString("token", token);
        prefs.putBoolean("refreshedtoken", true);
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setTokenRegistered(true);
    }

}

/*
 * onReceive returns without reading the context or the intent, so every broadcast it is given is
 * dropped.
 */
package com.quabenix.fablearning.utils.custom.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConversationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Received broadcasts are ignored.
    }
}

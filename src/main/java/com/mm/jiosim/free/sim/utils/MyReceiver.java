/*
 * On each broadcast, posts a notification that opens StatusActivity when tapped and removes itself
 * once tapped.
 */
package com.mm.jiosim.free.sim.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.mm.jiosim.free.sim.R;
import com.mm.jiosim.free.sim.StatusActivity;

/**
 * The daily alarm that SuccessfullActivity schedules: reminds the user to check the request.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * A fixed ID means each alarm replaces the earlier reminder instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        Intent status = new Intent(context, StatusActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and no flags.
        PendingIntent open = PendingIntent.getActivity(context, 0, status, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_error_outline_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notify_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

/*
 * Posts one notification saying a new chat message arrived, with the app icon as small icon.
 */
package com.zaldevex.ziroomcustomer.minsu.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.zaldevex.ziroomcustomer.R;

/** Tells the user of a new minsu chat message with a notification. */
public class MinsuNotifier {
	private static final String CHANNEL = "minsu_im";
	private final Context context;

	public MinsuNotifier(Context context) {
		this.context = context;
	}

	public void onNewMsg(EMMessage message) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// API 26 and later require a channel; creating one with the same id again keeps a single
		// channel.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.minsu_new_message), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// The id is always CHANNEL's hash, so each new message replaces the earlier notification
		// instead of adding one; auto-cancel removes it when tapped.
		manager.notify(CHANNEL.hashCode(), builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.minsu_new_message)).setAutoCancel(true).build());
	}
}

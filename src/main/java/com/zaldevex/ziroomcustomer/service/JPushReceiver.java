/*
 * Receives JPush broadcasts and dispatches on the intent action. Both the message-arrived and
 * notification-arrived actions go to handleReceivedMessage. That method fills a MessageInfo from
 * the bundle and its JSON extras, and posts a system notification whose tap target depends on
 * whether the content is a link. It then saves the message through MessageRepository and
 * broadcasts the MESSAGE_RECEIVED action. A notification-opened action routes to
 * openMessageActivity, which reuses the live MessageActivity when there is one.
 */
package com.zaldevex.ziroomcustomer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.MessageActivity;
import com.zaldevex.ziroomcustomer.activity.MessageDetailActivity;
import com.zaldevex.ziroomcustomer.data.MessageRepository;
import com.zaldevex.ziroomcustomer.model.MessageInfo;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.regex.Pattern;

public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Source passed to MessageRepository.save for messages whose msg_body_type is service_notify,
	 * rent_notify or appointment_notify; every other type is saved with an empty source.
	 */
	public static String defaultSource = "";
	private Notification notification;
	private NotificationManager notificationManager;
	private Intent contentIntent;
	private PendingIntent contentPendingIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing context, intent or extras bundle ends handling here, so later steps can assume
		// all three exist.
		if (context == null || intent == null) {
			return;
		}

		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {// 消息推送到达
			handleReceivedMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {// 接收到推送下来的通知
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			handleReceivedMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 用户点击打开了通知
			openMessageActivity(context, bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPushReceiver",
					"用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		}
	}

	/** 跳转到消息显示页面 */
	private void openMessageActivity(Context context, Bundle bundle) {
		// A null instance means no MessageActivity is alive, so the receiver context starts it,
		// which needs FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
		if (MessageActivity.instance == null) {
			Intent mIntent = new Intent(context, MessageActivity.class);
			mIntent.putExtras(bundle);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} else {
			Intent mIntent = new Intent(MessageActivity.instance, MessageActivity.class);
			mIntent.putExtras(bundle);
			// SINGLE_TOP lets an instance already at the top of its task take the bundle instead
			// of stacking a second copy.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			MessageActivity.instance.startActivity(mIntent);
		}
	}

	/**
	 * Whether a message's content is a link: the whole content must match one pattern, the first
	 * accepting http, https, ftp or file URLs, the second bare domain names whose labels are 1 to
	 * 63 characters and end in a 2 to 6 letter suffix.
	 */
	public static boolean isLink(String content) {
		String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		String regex1 = "^([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}$";

		boolean httpMatch = Pattern.compile(regex).matcher(content).matches();
		boolean domineMatch = Pattern.compile(regex1).matcher(content).matches();
		return httpMatch || domineMatch;
	}

	private void handleReceivedMessage(Context context, Bundle bundle) {
		MessageInfo message = new MessageInfo();
		String sub_type;
		String content;
		try {
			String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
			String alert = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			message.setMsg_id(msgId);
			message.setAlert(alert);
			message.setTitle(title);

			Intent msgIntent = new Intent("com.zaldevex.ziroomcustomer.MESSAGE_RECEIVED_ACTION");
			// Without extras, no notification is posted, but the message is still saved with an
			// empty source and the broadcast is still sent.
			if (StringUtils.notNull(extras)) {
				JSONObject extrasObject = JSON.parseObject(extras);
				if (null != extrasObject) {
					String msg_body_type = extrasObject.getString("msg_body_type");
					sub_type = extrasObject.getString("msg_sub_type");
					String push_time = extrasObject.getString("push_time");
					// The content value may be any JSON type; toString gives its text, and an
					// absent key becomes an empty string.
					if (null == extrasObject.get("content")) {
						content = "";
					} else {
						content = extrasObject.get("content").toString();
					}
					message.setMsg_body_type(msg_body_type);
					message.setMsg_sub_type(sub_type);
					message.setPush_time(push_time);
					message.setContent(content);

					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Content that is empty takes the same MessageActivity route as content that
					// is not a link.
					if (!StringUtils.isNull(content)) {

						// 内容是链接或域名时打开详情页
						if (isLink(content)) {
							contentIntent = new Intent(context, MessageDetailActivity.class);
							contentIntent.putExtra("content", content);
						} else {
							contentIntent = new Intent(context, MessageActivity.class);
							contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
					} else {
						contentIntent = new Intent(context, MessageActivity.class);
						contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}

					// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a tap
					// on an older notification delivers the newest intent's extras.
					contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
							.setTicker(title).setDefaults(Notification.DEFAULT_SOUND).setContentTitle(title)
							.setContentText(alert).setContentIntent(contentPendingIntent);
					// Channels are mandatory from API 26; creating the "push" channel again on
					// later messages leaves the existing one in place.
					if (Build.VERSION.SDK_INT >= 26) {
						notificationManager.createNotificationChannel(
								new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
						builder.setChannelId("push");
					}
					notification = builder.build();

					// Notification id 0 makes each new message replace the previous notification
					// instead of adding another.
					notificationManager.notify(0, notification);
				}
			}
			if ("service_notify".equals(message.getMsg_body_type())
					|| "rent_notify".equals(message.getMsg_body_type())
					|| "appointment_notify".equals(message.getMsg_body_type())) {
				MessageRepository.save(context, message, defaultSource);
			} else {
				MessageRepository.save(context, message, "");
			}
			context.sendBroadcast(msgIntent);
		} catch (Exception e) {
			Log.e("JPushReceiver", "JPushReceiver error is " + e.toString());
		}
	}

}

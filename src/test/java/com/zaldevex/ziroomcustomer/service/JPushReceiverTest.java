/*
 * Sends each push action to the app as a broadcast limited to its own package and checks what the
 * receiver does with it. Messages are stored in MessageRepository, notifications are posted with a
 * tap intent, and an opened notification starts the message screen. Every push carries message id
 * m1, the title and text set in push, and optional JSON extras. The message screen tests check how
 * stored messages are listed and which items open a detail.
 */
package com.zaldevex.ziroomcustomer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.MessageActivity;
import com.zaldevex.ziroomcustomer.activity.MessageDetailActivity;
import com.zaldevex.ziroomcustomer.data.MessageRepository;
import com.zaldevex.ziroomcustomer.model.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Each push action sent to the manifest's receiver as the push service would. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void push(String action, String extras) {
		// setPackage limits the broadcast to this app, so only receivers the app declares get it.
		Intent intent = new Intent(action).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MSG_ID, "m1")
				.putExtra(JPushInterface.EXTRA_TITLE, "账单")
				.putExtra(JPushInterface.EXTRA_MESSAGE, "本月房租已出账");
		// Null extras leave the extra key absent, which is what pushWithoutExtrasIsStillStored
		// relies on.
		if (extras != null) {
			intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		}
		app.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so idling it runs the receiver before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void linkMessageIsStoredAndNotifiedWithItsDetail() {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED,
				"{\"msg_body_type\":\"rent_notify\",\"push_time\":\"2026-12-01\",\"content\":\"https://example.org/bill\"}");
		List<MessageInfo> saved = MessageRepository.list(app);
		assertEquals(1, saved.size());
		assertEquals("rent_notify", saved.get(0).getMsg_body_type());
		assertEquals("https://example.org/bill", saved.get(0).getContent());

		android.app.Notification n = shadowOf(notifications()).getNotification(0);
		assertNotNull(n);
		Intent opened = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://example.org/bill", opened.getStringExtra("content"));
		// Besides storing and notifying, the receiver sends a broadcast with the app's own
		// message-received action.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.zaldevex.ziroomcustomer.MESSAGE_RECEIVED_ACTION".equals(i.getAction())));
	}

	@Test
	public void textNotificationOpensTheMessageScreenOnlyWhenTapped() {
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"msg_body_type\":\"other\",\"content\":\"\"}");
		// Nothing is started on receipt; only the notification's content intent leads to the
		// message screen.
		assertNull(shadowOf(app).getNextStartedActivity());
		Intent opened = shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
		// The NEW_TASK flag must be set, since this intent is started without an activity context.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(1, MessageRepository.list(app).size());
	}

	@Test
	public void openingANotificationStoresItsMessageOnce() {
		String extras = "{\"msg_body_type\":\"rent_notify\",\"content\":\"example.org\"}";
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
		// Receiving and then opening the same push must leave a single stored message, not one per
		// action.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
		assertEquals(1, MessageRepository.list(app).size());
	}

	private ListView openMessages() {
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
		return (ListView) a.findViewById(R.id.lv_message);
	}

	@Test
	public void onlyALinkMessageOpensItsDetail() {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"content\":\"example.org\"}");
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"content\":\"请于月底前交租\"}");
		ListView list = openMessages();
		// Clears the starts made so far, so the null check below sees only what the first item
		// click starts.
		shadowOf(app).clearNextStartedActivities();
		shadowOf(list).performItemClick(0);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Position 0 starts nothing and position 1 opens the detail. So the later, plain-text push
		// is listed first, and only the link opens a page.
		shadowOf(list).performItemClick(1);
		assertEquals(MessageDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openMessageScreenShowsANewPush() {
		ListView list = openMessages();
		// The screen is built before the push arrives, so a count of 1 means it refreshed itself
		// when the message came in.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"content\":\"example.org\"}");
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void pushWithoutExtrasIsStillStored() {
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, null);
		List<MessageInfo> saved = MessageRepository.list(app);
		assertEquals(1, saved.size());
		// With no extras, the title still comes from EXTRA_TITLE.
		assertEquals("账单", saved.get(0).getTitle());
	}

	@Test
	public void openedNotificationStartsTheMessageScreenWithThePush() {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_body_type\":\"rent_notify\",\"content\":\"example.org\"}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("m1", started.getStringExtra(JPushInterface.EXTRA_MSG_ID));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}

/*
 * Robolectric tests that drive MainActivity against the channel SDK's stub through start-up,
 * refused init, an offline start, pay, the anti-addiction query, account switching, the back-key
 * exit dialog and the float button. Every test sets Def's cpId and appId before the activity is
 * built. The stub answers through callbacks posted to the main looper, so each step is followed by
 * draining that looper before results are checked. Helpers read shown dialogs, toasts and the
 * content view's children, and codes collects what PublicSdkMethod reports.
 */
package com.belreria.allsdk.allmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSDK;

import com.belreria.allsdk.allmethod.def.Def;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Every code handed to a listener, in arrival order. JUnit makes a new test instance per
	 * method, so each test starts with an empty list.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	/**
	 * setup() runs the activity through create, start and resume, which already shows the init
	 * progress dialog, so Def must be set first. With cpId "0" init is refused, because the stub
	 * wants cpId and gameId above zero.
	 */
	private static MainActivity start(String cpId, String appId) {
		Def.setCpId(cpId);
		Def.setAppId(appId);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * A normal start with the looper drained, so init, sign-in and the role submission have all
	 * finished before the test acts.
	 */
	private static MainActivity started() {
		MainActivity activity = start("1001", "2002");
		idle();
		return activity;
	}

	/**
	 * Runs every task queued on the main looper. The stub posts all its answers there, so no
	 * listener hears anything until this runs.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The stub adds its button with addContentView, which makes it the second child after the
	 * layout. Any other child count, such as 1 after the button is destroyed, gives null.
	 */
	private static View floatButton(MainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildCount() == 2 ? content.getChildAt(1) : null;
	}

	/**
	 * Drains the looper after the click so that work posted from the button's handler has run
	 * before the test checks.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void startInitsThenLogsInSubmitsRoleAndShowsFloatButton() throws Exception {
		MainActivity activity = start("1001", "2002");
		// Each of the three buttons must carry some label text.
		for (int id : new int[] { R.id.pay, R.id.antiaddiction, R.id.switchaccount }) {
			assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
		}
		// The first shown dialog is the progress dialog. Its message is read before idle, while
		// init is still waiting on the looper.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertEquals("正在初始化", StartApp.messageOf(progress).toString());
		idle();

		// Once the looper has run, init has answered, so the progress dialog must be dismissed.
		assertTrue(shadowOf(progress).hasBeenDismissed());
		String sid = PublicSdkMethod.getInstance().getSid();
		assertNotNull(sid);
		List<String> toasts = StartApp.toastTexts();
		// Three toasts appear: the first ends with Def's server id and the last shows the session
		// id from sign-in.
		assertEquals(3, toasts.size());
		assertTrue(toasts.get(0).endsWith("ServerId:" + Def.serverId));
		assertEquals("token:" + sid, toasts.get(2));

		// The stub logs submitExtendData as its type, a space and the JSON under tag UCGameSDK. So
		// the first entry is the loginGameRole submission, whose JSON is parsed back to check the
		// role fields. The second entry is a further message under the same tag.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSDK");
		assertTrue(logs.get(0).msg.startsWith("loginGameRole "));
		JSONObject role = new JSONObject(logs.get(0).msg.substring("loginGameRole ".length()));
		assertEquals("R0010", role.getString("roleId"));
		assertEquals("99", role.getString("roleLevel"));
		assertEquals("192825", role.getString("zoneId"));
		assertTrue(role.has("roleName") && role.has("zoneName"));
		assertEquals("提交游戏扩展数据功能调用成功", logs.get(1).msg);

		// After sign-in the float button is both present and shown.
		assertEquals(View.VISIBLE, floatButton(activity).getVisibility());
	}

	@Test
	public void refusedInitFinishesAndLoginBeforeInitFails() {
		// cpId "0" fails the stub's init check, so the activity finishes after showing one toast.
		MainActivity activity = start("0", "2002");
		idle();
		assertTrue(activity.isFinishing());
		assertEquals(1, ShadowToast.shownToastCount());

		// Still uninitialized, the stub answers login with -10, which reaches the listener as 104
		// once the looper runs.
		PublicSdkMethod.getInstance().sdkLogin(activity, codes::add);
		idle();
		assertEquals(List.of(104), codes);
	}

	@Test
	public void offlineStartAsksForSettingsSkipsInitAndInitsOnReturn() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		// Keeps the default network info for later. A null active network makes the start-up check
		// see the device as offline.
		NetworkInfo online = manager.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		Def.setCpId("1001");
		Def.setAppId("2002");
		// Def is set by hand here rather than through start, because the controller is kept for
		// the restart below.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity activity = controller.get();

		// Offline, the activity shows a settings prompt instead of running init. No toast has
		// appeared, and the progress dialog is already dismissed.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(alert).getMessage());
		assertEquals("退出", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(shadowOf(ShadowDialog.getShownDialogs().get(0)).hasBeenDismissed());
		// The positive button starts the system settings screen.
		click(alert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// Back online, stepping the activity through pause, stop, restart, start and resume makes
		// it run init and sign-in on its return.
		network.setActiveNetworkInfo(online);
		controller.pause().stop().restart().start().resume();
		idle();
		assertTrue(StartApp.toastTexts().get(0).endsWith("ServerId:" + Def.serverId));
		// The latest toast carries the session id of the sign-in made on return.
		assertEquals("token:" + PublicSdkMethod.getInstance().getSid(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payButtonAnswersUnpaidUnlessTheTestPays() {
		MainActivity activity = started();
		int before = ShadowToast.shownToastCount();
		activity.findViewById(R.id.pay).performClick();
		idle();
		assertEquals(before + 1, ShadowToast.shownToastCount());
		// The unpaid answer's toast has no colon, because no order id is appended, and orderId
		// stays null.
		assertFalse(ShadowToast.getTextOfLatestToast().contains(":"));
		assertNull(PublicSdkMethod.getInstance().orderId);

		// The stub pays only while paysForTest is set. It is cleared in finally because the stub
		// is one shared instance, and a failure here must not leave later tests paying.
		UCGameSDK.defaultSDK().setPaysForTest(true);
		try {
			activity.findViewById(R.id.pay).performClick();
			idle();
		} finally {
			UCGameSDK.defaultSDK().setPaysForTest(false);
		}
		String orderId = PublicSdkMethod.getInstance().orderId;
		// The stub builds an order id from the custom info, a dash and a running count, so the id
		// starts with the custom info PublicSdkMethod sends. The toast ends with a colon and that
		// id.
		assertTrue(orderId.startsWith("P0001"));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(":" + orderId));
	}

	@Test
	public void antiAddictionReportsNoQuery() {
		MainActivity activity = started();
		int before = ShadowToast.shownToastCount();
		// The button shows its toast at once, with no looper run needed.
		activity.findViewById(R.id.antiaddiction).performClick();
		assertEquals(before + 1, ShadowToast.shownToastCount());

		// The query reports 5 synchronously, without any looper run.
		PublicSdkMethod.getInstance().sdkAntiAddictionQuery(activity, codes::add);
		assertEquals(List.of(5), codes);
	}

	@Test
	public void switchAccountSignsOutAndLogsInAgainThenReportsNobodySignedIn() {
		MainActivity activity = started();
		String first = PublicSdkMethod.getInstance().getSid();
		// Switching signs out at once, so the stub's sid is null before the looper runs. The new
		// sign-in lands after idle with a fresh random id, which differs from the first.
		activity.findViewById(R.id.switchaccount).performClick();
		assertNull(UCGameSDK.defaultSDK().getSid());
		idle();
		String second = PublicSdkMethod.getInstance().getSid();
		assertNotNull(second);
		assertNotEquals(first, second);
		assertEquals("token:" + second, ShadowToast.getTextOfLatestToast());

		// Each call is drained before the next, so codes holds the answers of the sign-in and both
		// switches in call order, five in all.
		PublicSdkMethod.getInstance().sdkLogin(activity, codes::add);
		idle();
		PublicSdkMethod.getInstance().sdkSwitchAccount(activity, codes::add);
		idle();
		PublicSdkMethod.getInstance().sdkSwitchAccount(activity, codes::add);
		idle();
		assertEquals(List.of(103, 105, 105, 105, 106), codes);
	}

	@Test
	public void backKeyContinuesOrExits() {
		MainActivity activity = started();
		// Back opens the stub's exit dialog. Its negative button answers -703, and the activity
		// keeps running with its float button.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertNotNull(floatButton(activity));

		int before = ShadowToast.shownToastCount();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button answers -702: the activity finishes, shows one more toast and
		// removes the float button.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(before + 1, ShadowToast.shownToastCount());
		assertNull(floatButton(activity));
	}

	@Test
	public void floatButtonHidesThenIsDestroyed() {
		MainActivity activity = started();
		// Hiding sets the button to GONE but leaves it in the content view. Destroying it removes
		// the view entirely.
		PublicSdkMethod.getInstance().hideSdkFloatButton(activity);
		assertEquals(View.GONE, floatButton(activity).getVisibility());
		PublicSdkMethod.getInstance().destoryFloatButton(activity);
		assertNull(floatButton(activity));
	}
}

/*
 * A runnable walk-through, written as a Robolectric test with no assertions, that starts
 * MainActivity and prints each result to standard output. It reports the progress dialog's message
 * and whether it closed, the toasts, the session id and the float button's label and state. It
 * also holds the two readers MainActivityTest uses: one for a dialog's message and one for the
 * toasts shown so far.
 */
package com.belreria.allsdk.allmethod;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belreria.allsdk.allmethod.def.Def;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part, as a game does before init, then prints what shows.
 * Run it with `mvn -q test -Dtest=StartApp`; a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Def.setCpId("1001");
		Def.setAppId("2002");
		Def.setServerId(3);
		// Def is set above first, because setup already starts init and shows the progress dialog.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		System.out.println("dialog: " + messageOf(progress));
		// Only after the looper drains have init, sign-in and the float button happened.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("dialog dismissed: " + shadowOf(progress).hasBeenDismissed());
		for (String text : toastTexts()) {
			System.out.println("toast: " + text);
		}
		System.out.println("session id: " + PublicSdkMethod.getInstance().getSid());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub appends its button, so it is the last content child. The cast to TextView holds
		// because that button is a Button.
		View floatButton = content.getChildAt(content.getChildCount() - 1);
		System.out.println("float button: " + ((TextView) floatButton).getText() + ", "
				+ (floatButton.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
	}

	/**
	 * The cast to AlertDialog throws for any other kind of dialog. The shadow returns the message
	 * that was set on it.
	 */
	static CharSequence messageOf(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getMessage();
	}

	/**
	 * Each toast's text is read by reflection from a private field of its shadow, in show order.
	 * The list comes from the application's shadow, so it covers every toast shown in the test,
	 * whichever activity showed it.
	 */
	static List<String> toastTexts() {
		List<String> texts = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			texts.add((String) ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		return texts;
	}
}

/*
 * Robolectric tests of BoardView and PlayVideoView. BoardView's image must be as wide as the
 * display. The video view must play the raw video kaichangcg, restart it on a new surface, and
 * send message 1 to its handler at the end, on a touch, or when loading fails. ShadowMediaPlayer
 * needs media info registered for a source, so setup first makes the source known by its offset in
 * the package.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.teamtopgame.yxq.uc.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.video.PlayVideoView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	/**
	 * The what of every message the handler gets, in order.
	 */
	private final List<Integer> messages = new ArrayList<Integer>();
	/**
	 * The handler is bound to the main looper, so messages arrive only when a test runs that
	 * looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
	private DataSource video;

	@Before
	public void tellMediaPlayerAboutTheVideo() throws IOException {
		// The view opens its own descriptor, so the source is known by its offset in the package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw at " + offset);
		// The raw resource's descriptor is opened only to learn its offset and length. It is
		// closed once the DataSource key has been made.
		AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources()
				.openRawResourceFd(R.raw.kaichangcg);
		video = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
	}

	/**
	 * Fires surfaceCreated by hand because the fake surface holder never calls back on its own.
	 * Then it drains the looper so that preparation and start run.
	 */
	private PlayVideoView play() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlayVideoView view = new PlayVideoView(activity, handler);
		activity.setContentView(view);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	@Test
	public void boardViewSpansTheWindow() {
		Context context = RuntimeEnvironment.getApplication();
		// The width set on imgRes in BoardView's view, which must be positive and equal to the
		// display width.
		int width = new BoardView(context).getbView().findViewById(R.id.imgRes).getLayoutParams().width;
		assertTrue(width > 0);
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, width);
	}

	@Test
	public void videoPlaysAgainOnANewSurfaceThenSendsOneAtItsEnd() {
		// A length of 1000 ms and no prepare delay.
		ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(1000, 0));
		PlayVideoView view = play();
		// The player made on the first surface, read by reflection.
		MediaPlayer first = ReflectionHelpers.getField(view, "mPlayer");
		// Destroying and recreating the surface must release the first player, leaving it in END,
		// and play again from a new one.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
			callback.surfaceCreated(view.getHolder());
		}
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Shadow playback advances only with the looper's clock, so nothing has ended yet.
		assertEquals(List.of(), messages);
		// Advancing 1000 ms, the full length, completes playback, and the view sends a single 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(List.of(1), messages);
	}

	@Test
	public void touchOrLoadErrorEndsTheVideoWithOne() {
		ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(1000, 0));
		PlayVideoView view = play();
		long now = SystemClock.uptimeMillis();
		// A down touch ends the video, and 1 arrives once the looper runs.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(1), messages);

		// Registering an exception makes loading this source throw the IOException. The view must
		// still send 1.
		ShadowMediaPlayer.addException(video, new IOException("unreadable"));
		play();
		// play() drains the looper, so the error's 1 has arrived by the time it returns.
		assertEquals(List.of(1, 1), messages);
	}
}

/*
 * Plays a raw video resource full screen and tells the owner it is done by sending empty message 1
 * to the Handler given at construction. Each time the surface is created a MediaPlayer is built,
 * prepared synchronously and started; it is released when the surface is destroyed. Message 1 goes
 * out when playback completes, when setup or prepare throws, or on a touch-down during playback;
 * mPlayer is null whenever no player is held.
 */
package org.cocos2dx.lib.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.teamtopgame.yxq.uc.R;

public class PlayVideoView extends SurfaceView implements
		SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		View.OnTouchListener {
	
	private int videoResId=R.raw.kaichangcg;
	private SurfaceHolder mHolder;
	private MediaPlayer mPlayer;
	private Handler mHandler;
	private Context context;
	
	public PlayVideoView(Context context,Handler mhandler) {
		super(context);
		this.context=context;
		this.mHandler=mhandler;
	
		ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		this.setLayoutParams(mainParams);
		this.setOnTouchListener(this);
		
		mHolder=this.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	/**
	 * Both recognised names pick the same resource; any other name leaves videoResId as it was,
	 * and a null name throws NullPointerException. It matters only if called before the surface is
	 * created.
	 */
	public void setVideoName(String vName)
	{
		if(vName.equals("Sound/Choukadonghua.mp4"))
		{
			videoResId=R.raw.kaichangcg;
			
		}else if(vName.equals("Sound/KaichangCG.mp4"))
		{
			videoResId=R.raw.kaichangcg;
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("Video surfaceCreate");
		initVideo();
	}

	private void initVideo() {
		AssetFileDescriptor afd = getResources().openRawResourceFd(videoResId);
		if(afd!=null)
		{
			mPlayer = new MediaPlayer();
			try {
				try {
					// Offset and length are passed because the raw resource sits inside the
					// package file; the finally closes the descriptor whether or not this throws.
					mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				} finally {
					afd.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				stopAndQuitThisView();
				return ;
			}
			// Attached before prepare so frames render on this view's surface.
			mPlayer.setDisplay(mHolder);
			mPlayer.setOnCompletionListener(this);
			try {
				mPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				stopAndQuitThisView();
				return ;
			}
			mPlayer.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("Video onDestroyed....");
		// surfaceCreated makes a new player, so this one is let go.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only a down touch during playback ends it; returning false leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mPlayer != null && mPlayer.isPlaying()) {
				stopAndQuitThisView();
			}
		}
		return false;
	}
	
	protected void stopAndQuitThisView(){
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		// Sent on every call, even when no player was held.
		mHandler.sendEmptyMessage(1);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		int mediaWidth = mediaPlayer.getVideoWidth();
		int mediaHeight = mediaPlayer.getVideoHeight();
		if (mediaHeight == 0 || mediaWidth == 0 || null == mPlayer) {
			Log.e("no source has been play!!!", "onPrepared");
			return;
		}
		mediaPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		stopAndQuitThisView();
	}

}

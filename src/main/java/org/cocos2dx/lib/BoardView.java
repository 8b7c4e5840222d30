/*
 * Inflates the boardview layout once, sets its imgRes RelativeLayout width to Scene.getWinSize(),
 * and getbView hands that view out.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teamtopgame.yxq.uc.R;

public class BoardView {
	private View bView=null;
								
	public BoardView(Context context)
	{
		bView=View.inflate(context, R.layout.boardview, null);
		
		RelativeLayout rel = bView.findViewById(R.id.imgRes);
		ViewGroup.LayoutParams lpara = rel.getLayoutParams();
		// If getWinSize returns a fractional value, the cast drops the fraction, e.g. 1280.7 gives
		// 1280.
		lpara.width = (int) Scene.getWinSize();
		
		System.out.println("lpara.width = "+lpara.width);
		
		rel.setLayoutParams(lpara);
		
	}
	
	public View getbView() {
		return bView;
	}

	public void setbView(View bView) {
		this.bView = bView;
	}
}

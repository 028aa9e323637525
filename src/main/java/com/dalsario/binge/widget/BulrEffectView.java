/*
 * Overlay layout that inflates one of two XML layouts depending on the platform level and consumes
 * every touch, calling iCallBack when the finger lifts. On API 11 and up it uses the blur layout
 * and starts fully transparent. Older platforms get a plain background layout instead.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsario.binge.R;

/**
 * 显示Bulr模糊效果的View
 */
public class BulrEffectView extends RelativeLayout
{

	/**
	 * 接受上传点击事件的 callback
	 */
	public interface BulrEffectCallBack {
		public void tapOnBulrEffectView();
	}

	public BulrEffectCallBack iCallBack;

	public BulrEffectView(Context context) {
		super(context, null);

	}

	@SuppressLint("ClickableViewAccessibility")
	public BulrEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (android.os.Build.VERSION.SDK_INT >= 11) {

			factory.inflate(R.layout.bulr_effect_layout, this, true);

			// setAlpha only exists from API 11, which is why it sits in this branch. Alpha 0 keeps
			// the overlay invisible until something raises it.
			setAlpha(0f);
			
		} else {
			// set backgroud picture. ignore blur effect
			factory.inflate(R.layout.bulr_effect_layout2, this, true);
		}

		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_UP && iCallBack != null){
					iCallBack.tapOnBulrEffectView();
				}
				
				
				// Returning true for every action claims the gesture, so the later ACTION_UP
				// reaches this listener.
				return true;
			}
		});
	}

}

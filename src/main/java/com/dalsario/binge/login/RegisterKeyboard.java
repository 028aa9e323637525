/*
 * A custom numeric keypad view for registration screens. The constructor inflates the layout into
 * this RelativeLayout, then scales twelve keys to the screen width and registers itself as their
 * touch listener. On each touch it swaps the key's background between normal and pressed bitmaps,
 * and when a finger lifts it passes the key's view id to the callback set with confirmKeyboard.
 * recycleKeyBoardBitmap releases the key backgrounds once the view is no longer needed.
 */
package com.dalsario.binge.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class RegisterKeyboard extends RelativeLayout implements View.OnTouchListener{
	
	/**
	 * Receives key releases; onTouch calls it without a null check, so confirmKeyboard must run
	 * before the user lifts a finger on any key.
	 */
	private RegisterKeyboard$registerKeyboardCallback callback;
	/**
	 * Read once from the application singleton at construction; every size below is scaled against
	 * it.
	 */
	private int screenWidth;
	
	/**
	 * Replaces any earlier listener; only the most recent callback receives key releases.
	 */
	public void confirmKeyboard(RegisterKeyboard$registerKeyboardCallback callback) {
		this.callback = callback;
	}

	public RegisterKeyboard(Context context) {
		this(context, null);
	}

	public RegisterKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the layout's children become children of this view and
		// findViewById below can locate them.
		inflater.inflate(R.layout.register_keyboard, this, true);
		
		screenWidth = BellaTixApplication.getInstance().screen_w;
		ImageView imageView = (ImageView)findViewById(R.id.register_keyboard_up_image);
		// The arrow image is scaled from 42x23 design units to the current screen width.
		Util_ui.getInstance().adapterView(imageView, screenWidth, 42, 23);
		
		// All twelve keys share this view as touch listener, and onTouch tells them apart only by
		// view id.
		Button button1 = (Button)findViewById(R.id.registerKeyboardButton1);
		button1.setOnTouchListener(this);
		Button button2 = (Button)findViewById(R.id.registerKeyboardButton2);
		button2.setOnTouchListener(this);
		Button button3 = (Button)findViewById(R.id.registerKeyboardButton3);
		button3.setOnTouchListener(this);
		Button button4 = (Button)findViewById(R.id.registerKeyboardButton4);
		button4.setOnTouchListener(this);
		Button button5 = (Button)findViewById(R.id.registerKeyboardButton5);
		button5.setOnTouchListener(this);
		Button button6 = (Button)findViewById(R.id.registerKeyboardButton6);
		button6.setOnTouchListener(this);
		Button button7 = (Button)findViewById(R.id.registerKeyboardButton7);
		button7.setOnTouchListener(this);
		Button button8 = (Button)findViewById(R.id.registerKeyboardButton8);
		button8.setOnTouchListener(this);
		Button button9 = (Button)findViewById(R.id.registerKeyboardButton9);
		button9.setOnTouchListener(this);
		// This key uses the Del id, but its local name is button10; the rest of the constructor
		// refers to it by that name.
		Button button10 = (Button)findViewById(R.id.registerKeyboardButtonDel);
		button10.setOnTouchListener(this);
		Button button11 = (Button)findViewById(R.id.registerKeyboardButtonOther1);
		button11.setOnTouchListener(this);
		Button button12 = (Button)findViewById(R.id.registerKeyboardButton0);
		button12.setOnTouchListener(this);
		
		// Each key starts with the unpressed background that onTouch restores on release or
		// cancel.
		commonUtil.setBackgroundBitmap(button1, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button2, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button3, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button4, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button5, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button6, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button7, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button8, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button9, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button12, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button11, R.drawable.register_number_bg);
		commonUtil.setBackgroundBitmap(button10, R.drawable.register_number_bg);
		
		// Design-unit key size and font size, scaled against screenWidth by Util_ui.
		int btnW = 106;
		int btnH = 56;
		int fontSize = 50;
		Util_ui.getInstance().adapterLinearView(button1, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button2, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button3, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button4, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button5, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button6, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button7, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button8, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button9, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button12, screenWidth, btnW, btnH);
		Util_ui.getInstance().adapterLinearView(button11, screenWidth, btnW, btnH);
		// The delete key is scaled with adapterView while the other eleven use adapterLinearView.
		Util_ui.getInstance().adapterView(button10, screenWidth, btnW, btnH);
		
		// One pixel size is shared by the eleven text keys; the delete key gets none.
		int textSize = Util_ui.getInstance().getTextSizeWithPix(fontSize, screenWidth);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button12.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
	}
	
	/**
	 * Returning false lets the button go on with its own touch handling, so this listener only
	 * adds the background swap and the callback.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// MOVE keeps the pressed background while the finger stays down, including after it slides
		// off the key.
		if (event.getAction() == MotionEvent.ACTION_DOWN 
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			commonUtil.setBackgroundBitmap(v, R.drawable.register_number_bg_pressed);
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			commonUtil.setBackgroundBitmap(v, R.drawable.register_number_bg);
			// The callback gets the resource id of the key (for example
			// R.id.registerKeyboardButton0), not a digit value; the receiver must map ids to
			// characters itself.
			callback.onClickNumber(v.getId());
		}else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			commonUtil.setBackgroundBitmap(v, R.drawable.register_number_bg);
		}
		
		return false;
	}
	
	/**
	 * Looks each key up again by id instead of keeping references, and covers the same twelve ids
	 * the constructor set up.
	 */
	public void recycleKeyBoardBitmap() {
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton1));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton2));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton3));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton4));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton5));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton6));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton7));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton8));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton9));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButton0));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButtonDel));
		commonUtil.recycleViewBitmap(findViewById(R.id.registerKeyboardButtonOther1));
		
	}

}

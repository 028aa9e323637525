/*
 * Comment input bar made of an emoji-capable text field, a send button, several option buttons and
 * an emoji panel. The panel is hosted by a child EmojiconsFragment and starts hidden. getInstance
 * stores the owner's callback. The text field reports back-key presses to this fragment, which
 * forwards them to that owner, and postApi passes non-empty text on the same way. Emoji grid
 * clicks insert at the cursor, and the panel's backspace sends a delete key. getEdittextEmoji
 * switches from the panel to the keyboard, and closeAll clears the text and hides both. The public
 * methods that check editText do nothing before onCreateView has run.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 评论输入框，包括切换键盘和 emoji 表情
 */
public class EdittextFragment extends Fragment implements MyEmojiconEditText.backPressListener , EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener{

	/**
	 * Only set through getInstance; both back presses and posts are forwarded to it.
	 */
	private MyEmojiconEditText.backPressListener backPressCallback;
	String TAG = EdittextFragment.class.getSimpleName();

	/**
	 * Character cap handed to the length filter installed in onCreateView.
	 */
	private int maxLength = 150;
	private int screenWidth; 

	public static EdittextFragment getInstance(MyEmojiconEditText.backPressListener commentPostCallback) {
		EdittextFragment fragment = new EdittextFragment();
		fragment.backPressCallback = commentPostCallback;
		return fragment;
	}

	/**
	 * Slides from one own-height below into place; the start and end deltas are 1 and 0 on the Y
	 * axis.
	 */
	TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
			Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
			Animation.RELATIVE_TO_SELF, 0);

	// basic view
	View dividerView;
	LinearLayout emojiContainer;
	MyEmojiconEditText editText;
	private Button sendButton;
	Button emojiToggleButton;

	InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) BellaTixApplication
				.getInstance().getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		screenWidth = BellaTixApplication.getInstance().screen_w;

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.edittext_with_emoji_one, container, false);
		
		emojiContainer = (LinearLayout) v
				.findViewById(R.id.ll_edittextemoji_emojicontainer);
		dividerView = v.findViewById(R.id.v_edittextemoji_divider);

		emojiContainer.setVisibility(View.GONE);

		editText = (MyEmojiconEditText) v.findViewById(R.id.et_edittextemoji_text);
		editText.setBackClickListener(this);
		editText.setBackgroundResource(R.drawable.button_login_empty);

		
		sendButton = (Button) v.findViewById(R.id.bt_edittextemoji_send);

		// emoji or keyboard button
		emojiToggleButton = (Button) v.findViewById(R.id.bt_edittextemoji_emoji);
		// The emoji grid lives inside emojiContainer, so hiding the container hides the grid.
		EmojiconsFragment emojiFragment = new EmojiconsFragment();
		// 放在下面 LinearLayout 下面的 ID
		getChildFragmentManager().beginTransaction()
				.add(R.id.ll_edittextemoji_emojicontainer, emojiFragment).commit();


		editText.setOnEditorActionListener(new EdittextFragmentEditorActionListener(this));

		// setFilters replaces any filters declared in the layout with this single length filter.
		editText.setFilters(new InputFilter[] { new EdittextFragmentLengthFilter(this, maxLength) });

		editText.setOnTouchListener(new EdittextFragmentTouchListener(this));

		View cameraView = v.findViewById(R.id.bt_edittextemoji_camera);
		View voteView = v.findViewById(R.id.bt_edittextemoji_vote);
		View backColorView = v.findViewById(R.id.bt_edittextemoji_back_color);

		// adapter all views

		Util_ui.getInstance().adapterView(emojiToggleButton, screenWidth, 33, 33);
		Util_ui.getInstance().adapterView(cameraView, screenWidth, 43, 60);
		Util_ui.getInstance().adapterView(voteView, screenWidth, 65, 60);
		Util_ui.getInstance().adapterView(sendButton, screenWidth, 55, 28);

		commonUtil.setBackgroundBitmap(emojiToggleButton, R.drawable.button_emoji);

		sendButton.setBackgroundResource(R.drawable.grey_post_button_background);

		Util_ui.getInstance().adapterView(editText, screenWidth, 212, -1);
		// The height is bounded between 33/320 and 55/320 of the screen width; at 720 px that is
		// 74 to 123 px.
		editText.setMaxHeight(screenWidth * 55 / 320);
		editText.setMinHeight(screenWidth * 33 /320);

		int size = Util_ui.getInstance().getTextSizeWithPix(45, screenWidth);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		backColorView.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		emojiToggleButton.setOnClickListener(clickListener);
		cameraView.setOnClickListener(clickListener);
		voteView.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		emojiToggleButton.setOnClickListener(clickListener);

		return v;
	}

	/**
	 * Field initializers run when the fragment is constructed, so this listener already exists
	 * when onCreateView uses it, even though it is declared after that method.
	 */
	private View.OnClickListener clickListener = new EdittextFragmentClickListener(this);

	public void getEdittextEmoji() {
		if (editText != null) {
			editText.requestFocus(0); // 获取 editText 上焦点，改变 emojiContainer
			editText.clearAnimation();
			
			inputMethodManager.showSoftInput(editText,
					InputMethodManager.SHOW_IMPLICIT); // 显示键盘
			emojiContainer.setVisibility(View.GONE);
			commonUtil.setBackgroundBitmap(emojiToggleButton,R.drawable.button_emoji);
		}

	}

	public void closeAll() {
		if (editText != null) {
			// Text is cleared only when there is some, which avoids a needless edit on an empty
			// field.
			if (editText.length() > 0) {
				editText.getText().clear();
			}
			emojiContainer.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			// After closing, the toggle shows the emoji icon, as getEdittextEmoji also sets it.
			commonUtil.setBackgroundBitmap(emojiToggleButton,R.drawable.button_emoji);

		}

	}

	boolean closeAllEnabled = true;

	@Override
	public void backButtonPressed() {
		if (editText != null) {
			// The owner is notified first; the text is cleared and the keyboard hidden afterwards.
			backPressCallback.backButtonPressed();
			closeAll();

		}

	}



	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		int start = editText.getSelectionStart();
		editText.getText().insert(start, emojicon.getEmoji());
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Action 0 is ACTION_DOWN, so this behaves like one hardware backspace press and deletes
		// one character before the cursor.
		KeyEvent event = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
		editText.dispatchKeyEvent(event);
	}

	public void setEdittextHinit(String hints) {
		editText.setHint(hints);
	}

	public void setIsCloseAllBoolen(boolean bool) {
		this.closeAllEnabled = bool;
	}

	@Override
	public void postApi(String addString) {
		
		// Only the empty string is dropped; text made only of spaces is still forwarded.
		if (!addString.equalsIgnoreCase("")) {
			backPressCallback.postApi(addString);

		}
	}

	public void modifyEmojiHeight(int height){
		// Before onCreateView the container is null, so the call has no effect.
		if(emojiContainer != null){
			
			Util_ui.getInstance().modifyViewWidthHeight(emojiContainer, -1, height);
		}
	}



}

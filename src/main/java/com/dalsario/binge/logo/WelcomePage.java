/*
 * A first-run tour in a ViewPager. loadPages inflates five copies of one item layout, picks
 * background and title images by locale, scales each title's top margin to the screen width, and
 * wires a start button onto the last page. Five indicator dots in dotButtons mirror the current
 * page through selectDot. selectDot is called with 0 at setup, and the pager notifies
 * WelcomePageChangeListener on each change. onDestroyView recycles the root and dot bitmaps.
 */
package com.dalsario.binge.logo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

public class WelcomePage extends Fragment
{
	private View rootView;

	private int screenWidth;
	/**
	 * Saved in onCreateView before loadPages runs, because loadPages inflates each page with it.
	 */
	private LayoutInflater inflater;
	private ViewPager viewPager;
	
	/**
	 * Created in onCreate and filled in onCreateView in page order, so dot index i matches page i.
	 */
	private ArrayList<Button> dotButtons;

	/**
	 * Gives the dot at position the focused drawable and every other dot the plain one. For
	 * position 2, dot 2 is focused and dots 0, 1, 3 and 4 are plain. A position outside 0 to 4
	 * leaves all five plain.
	 */
	final void selectDot(int position)
	{
		for(int i = 0; i < dotButtons.size(); i++)
		{
			if(position == i)
			{
				commonUtil.setBackgroundBitmap(dotButtons.get(i), R.drawable.page_indicator_focused);
				continue;
			}
			
			commonUtil.setBackgroundBitmap(dotButtons.get(i), R.drawable.page_indicator);
		}
	}
	private OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		dotButtons = new ArrayList<Button>();
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.welcome_display, container, false);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.welcome_page_ViewPager);
		
		// Needs both viewPager and inflater already set.
		loadPages();
				
		Button indicator1 = (Button) rootView.findViewById(R.id.page_indicator1);
		Button indicator2 = (Button) rootView.findViewById(R.id.page_indicator2);
		Button indicator3 = (Button) rootView.findViewById(R.id.page_indicator3);
		Button indicator4 = (Button) rootView.findViewById(R.id.page_indicator4);
		Button indicator5 = (Button) rootView.findViewById(R.id.page_indicator5);
		
		Util_ui.getInstance().adapterLinearView(indicator1, screenWidth,6,6);
		Util_ui.getInstance().adapterLinearView(indicator2, screenWidth,6,6);
		Util_ui.getInstance().adapterLinearView(indicator3, screenWidth,6,6);
		Util_ui.getInstance().adapterLinearView(indicator4, screenWidth,6,6);
		Util_ui.getInstance().adapterLinearView(indicator5, screenWidth,6,6);
		
		dotButtons.add(indicator1);
		dotButtons.add(indicator2);
		dotButtons.add(indicator3);
		dotButtons.add(indicator4);
		dotButtons.add(indicator5);
		
		// Highlights the first dot to match the pager's starting page 0.
		selectDot(0);
		
		viewPager.addOnPageChangeListener(pageChangeListener);

		return rootView;
	}
	
	@SuppressLint("InflateParams")
	private void loadPages()
	{
		ArrayList<View> pages = new ArrayList<View>();
		
		// The length of this array drives the page loop. titleArray must have at least as many
		// entries, or titleArray[i] goes out of bounds.
		int drlArray[] = new int[]
		{
			R.drawable.welcome_page1,
			R.drawable.welcome_page2,
			R.drawable.welcome_page3,
			R.drawable.welcome_page4,
			R.drawable.welcome_page5
		};
		
		int[] titleArray=null;
		// Both the titles and the start button image switch to the _cn drawables when localeIsCN
		// is true.
		if(Util_ui.getInstance().localeIsCN()){
			titleArray = new int[]
			{
				R.drawable.welcome_title1_cn,
				R.drawable.welcome_title2_cn,
				R.drawable.welcome_title3_cn,
				R.drawable.welcome_title4_cn,
				R.drawable.welcome_title5_cn
			};
		}else{
			titleArray = new int[]
			{
				R.drawable.welcome_title1,
				R.drawable.welcome_title2,
				R.drawable.welcome_title3,
				R.drawable.welcome_title4,
				R.drawable.welcome_title5
			};
		}
		
		for(int i = 0; i < drlArray.length; i++)
		{
			// Inflated with no parent. The page is held in the pages list and handed to the
			// adapter.
			View welcomeView = inflater.inflate(R.layout.welcome_item, null);
			
			// every page uses the same item layout, so the view ids are the same
			ImageView pageView1 = (ImageView) welcomeView.findViewById(R.id.app_welcome_pager_imv);
			commonUtil.setBackgroundBitmap(pageView1, drlArray[i]);
			ImageView title1 = (ImageView) welcomeView.findViewById(R.id.app_welcome_pager_title);
			Util_ui.getInstance().adapterView(title1, screenWidth,300,70);
			commonUtil.setBackgroundBitmap(title1, titleArray[i]);
			
			// the last page carries the start button
			if(i == 4)
			{
				// Pages 3 and 4 place the title at 110/320 of the width, and pages 0 to 2 at
				// 160/320. On a 640 px screen that gives 220 px and 320 px.
				Util_ui.getInstance().modifyViewMargin(title1, -1,screenWidth*110/320,-1,-1);
				Button startButton = (Button) welcomeView.findViewById(R.id.imageButton_start);
				Util_ui.getInstance().adapterView(startButton, screenWidth,69,69);
				if(Util_ui.getInstance().localeIsCN())
				{
					commonUtil.setBackgroundBitmap(startButton, R.drawable.welcome_start_button_cn);
				}
				else
				{
					commonUtil.setBackgroundBitmap(startButton, R.drawable.welcome_start_button);
				}

				// Only the last page's button is made visible and given the click listener.
				startButton.setVisibility(View.VISIBLE);
				startButton.setOnClickListener(new WelcomeButtonClickListener(this));
			}
			else if(i == 3)
			{
				Util_ui.getInstance().modifyViewMargin(title1, -1,screenWidth*110/320,-1,-1);
			}
			else
			{
				Util_ui.getInstance().modifyViewMargin(title1, -1,screenWidth*160/320,-1,-1);
			}

			pages.add(welcomeView);
		}
		
		MyPagerAdapter mPagerAdapter = new MyPagerAdapter();		
		mPagerAdapter.appendToList(pages, true);
		// The adapter is set only after all five pages are built, so the pager never sees a
		// partial list.
		viewPager.setAdapter(mPagerAdapter);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Recycling runs after super.onDestroyView, using the rootView reference this fragment
		// still holds.
		commonUtil.recycleViewBitmap(rootView);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.page_indicator1));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.page_indicator2));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.page_indicator3));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.page_indicator4));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.page_indicator5));

		commonUtil.cleanup(rootView);

	}
}

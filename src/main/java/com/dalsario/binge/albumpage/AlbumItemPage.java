/*
 * Shows one bucket's images in a grid and returns the chosen ones on confirm. onCreate reads the
 * arguments built by initArgument, and onCreateView then sets up the toolbar, grid and click
 * listener, which all rely on bucket. finishSelection routes the selection by fromWhere:
 * "imageshow" and the menu key return paths in a result intent, and any other value sends the
 * first image to the crop page. The selection is reset afterwards.
 */
package com.dalsario.binge.albumpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class AlbumItemPage extends newepxfragment {
	private View rootView;
	private GridView gridView;
	private AlbumItemAdapter adapter;
	AlbumContentData$PhotoUpImageBucket bucket;
	private String fromWhere;
	ArrayList<AlbumContentData$PhotoUpImageItem> selectedItems;
	private boolean rectangle;
	/**
	 * Packs the bucket, limit, caller key and crop shape under the keys that onCreate reads back.
	 */
	public static Bundle initArgument( AlbumContentData$PhotoUpImageBucket bucket, String fromWhere, int maxCount, boolean rectangle ) {
		Bundle bdl = new Bundle();
		bdl.putSerializable("imagelist", bucket);
		bdl.putInt("maxcount", maxCount);
		bdl.putString( "fromwhere", fromWhere );
		bdl.putBoolean( "rectangle", rectangle );
		return bdl;
	}
	String TAG = AlbumItemPage.class.getSimpleName().toString();
	int maxCount = 0;

	private void initGridView(){
		gridView = (GridView) rootView.findViewById(R.id.gridView_photoup);
		// Spacing scales at 5 px per 320 of screen width, so a 1080-wide screen gives 5400/320 =
		// 16 after integer division.
		gridView.setHorizontalSpacing( screen_w*5/320 );
		gridView.setVerticalSpacing( screen_w*5/320 );
		// Each time the view is built, the selection starts empty.
		selectedItems = new ArrayList<AlbumContentData$PhotoUpImageItem>();
		if( adapter == null || gridView.getAdapter() == null )
			adapter = new AlbumItemAdapter(bucket.getImageList(),getActivity(), this);
		gridView.setAdapter(adapter);
	}

	private void bindItemClick() {
		gridView.setOnItemClickListener(new ItemClickListener( this ));
	}
	final void finishSelection(){
		// With nothing selected, only a toast is shown and no state changes.
		if (selectedItems.size() == 0) {
			commonUtil.showToast(getString(R.string.prompt_no_photo));
		} else {
			if (fromWhere.equalsIgnoreCase("imageshow")) {
				ArrayList<String> imgs = new ArrayList<String>();
				// Copies at most maxCount paths in selection order. For example, maxCount 3 with 5
				// selected returns the first 3, and maxCount 0 returns none.
				for (int i = 0; i < maxCount && i < selectedItems.size(); i++) {
					imgs.add(selectedItems.get(i).getImagePath());
				}
				Intent intent = new Intent();
				intent.putStringArrayListExtra("image", imgs);
				((ModalActivityContainer) getActivity()).passResultBack(intent);
			} else if (fromWhere.equalsIgnoreCase(PhotoChooseDialog.RESTO_MENU_KEY)) {
				ArrayList<String> selected = new ArrayList<String>();
				for (int i = 0; i < maxCount && i < selectedItems.size(); i++) {
					selected.add(selectedItems.get(i).getImagePath());
				}
				Intent intent = new Intent();
				LogUtils.i(TAG, "______passResultBack____");
				intent.putExtra( "fromwhere", fromWhere );
				// The list is stored under the fromWhere value itself, beside a "fromwhere" extra
				// that names that key.
				intent.putStringArrayListExtra( fromWhere, selected );
				((ModalActivityContainer) getActivity()).passResultBack(intent);
			}else {
				((ModalActivityContainer)getActivity()).pushNewContentFragment( EPXCropImageRectFragment.getInstance( fromWhere, rectangle, selectedItems.get(0).getImagePath() ) );
			}
			// Clears each selected item's flag and empties the list, so a later pass begins with
			// nothing marked.
			for (int i = 0; i < selectedItems.size(); i++) {
				selectedItems.get(i).setSelected( false );
			}
			selectedItems.clear();
		}
	}
	private void setupToolbar(){
		// The bucket name becomes the title. The left button gets BackClickListener and the right
		// button ConfirmClickListener, both bound to this page.
		setMiddleText(bucket.bucketName);
		setNavBackground( R.drawable.common_navbar );
		getLeftButton().setText(getString(R.string.cancel_with_arrow));
		getLeftButton().setBackgroundResource(R.drawable.common_back_btn_touch);
		getLeftButton().setOnClickListener(new BackClickListener( this ));
		getRightButton().setText(getString(R.string.button_done));
		getRightButton().setBackgroundResource(R.drawable.common_rect_btn_touch);
		getRightButton().setOnClickListener( new ConfirmClickListener( this ) );
	}

	public void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		// Without arguments, maxCount stays 0 and bucket, fromWhere and rectangle keep their
		// defaults.
		if( getArguments() != null )
		{
			Bundle bdl = getArguments();
			maxCount = bdl.getInt("maxcount");
			bucket = (AlbumContentData$PhotoUpImageBucket) bdl.getSerializable("imagelist");
			fromWhere = bdl.getString("fromwhere");
			rectangle = bdl.getBoolean( "rectangle", false );
		}
		LogUtils.i(TAG, "=====maxcount===="+maxCount);
	}
	public View onCreateView( LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState )
	{
		// The toolbar layout is handed over before setupToolbar styles its buttons. The grid is
		// built before its click listener is bound.
		rootView = inflater.inflate( R.layout.layout_album_item_page_24, container, false);
		rootView.setBackgroundColor(0xfff0e5df);
		setToolbar( (RelativeLayout) rootView.findViewById( R.id.album_childPage_toolbar ) );
		setupToolbar();
		initGridView();
		bindItemClick();
		return rootView;
	}
}

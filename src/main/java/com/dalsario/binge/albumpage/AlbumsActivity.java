/*
 * Lists the device's image albums in a grid, with an optional camera button. onCreate reads
 * options from the host activity's intent, as written by setIntentExtraData, and onCreateView
 * builds the toolbar and an empty adapter. Each onResume starts album loading through
 * PhotoUpAlbumHelper with a callback bound to this page and rebinds the click listener. A
 * successful result for request 686 opens the crop page on the fixed capture file.
 */
package com.dalsario.binge.albumpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumsActivity extends newepxfragment {

	private View rootView;
	String fromWhere;
	boolean rectangle;
	private boolean isLeftCamera;
	private GridView gridView;
	int maxCount = 0;
	private String TAG = AlbumsActivity.class.getSimpleName().toString();
	List<AlbumContentData$PhotoUpImageBucket> albumList;
	private PhotoUpAlbumHelper helper;
	AlbumsAdapter adapter;

	/**
	 * The helper comes from a static getter, is initialised with the activity and reports to
	 * AlbumsLoadCallback. Since onResume calls this, loading repeats each time the page returns.
	 */
	private void loadAlbums() {
		helper = PhotoUpAlbumHelper.getHelper();
		helper.init(getActivity());
		helper.setGetAlbumList( new AlbumsLoadCallback( this ) );
		helper.run();
	}
	
	private void bindItemClick() {
		gridView.setOnItemClickListener( new AlbumItemClickListener( this ));
	}
	private void setupToolbarButtons(){
		// The camera button appears only when isLeftCamera is set; otherwise the right button is
		// hidden.
		if(isLeftCamera){
			getRightButton().setBackgroundResource(android.R.drawable.ic_menu_camera);
			Util_ui.getInstance().adapterView( getRightButton(), screen_w, 40, 40 );
			getRightButton().setOnClickListener( new CameraClickListener( this ) );
		}else{
			getRightButton().setVisibility(View.GONE);
		}
		getLeftButton().setText( getString(R.string.map_back) );
		getLeftButton().setBackgroundResource( R.drawable.common_rect_btn_touch );
		setMiddleText( getString(R.string.select_album) );
		setNavBackground( R.drawable.common_navbar );
		getLeftButton().setOnClickListener( new AlbumsBackClickListener( this ) );
	}
	/**
	 * Always yields the same file name, so the capture path and the path read after the result
	 * match. getExternalFilesDir returns null when external storage is unavailable, and internal
	 * storage is used then.
	 */
	final File createImageFile(){
		File extDir = getActivity().getExternalFilesDir(null);
		if( extDir == null )
			extDir = getActivity().getFilesDir();
		LogUtils.i(TAG, "________extDir___________"+extDir);
		return new File( extDir, "imgxxx.jpg" );
	}
	/**
	 * Writes the four extras under the keys onCreate reads; apply it to the intent that starts the
	 * host activity.
	 */
	public static void setIntentExtraData( Intent data, String fromWhere, int maxCount, boolean rectangle, boolean isLeftCamera ){
		data.putExtra("fromwhere", fromWhere);
		data.putExtra( "maxcount", maxCount );
		data.putExtra( "rectangle", rectangle );
		data.putExtra( "isLeftCamera", isLeftCamera );
	}
	public void onActivityResult( int requstcode, int resultCode, Intent data ) {
		super .onActivityResult( requstcode, resultCode, data );
		// Any other result code, or a request code other than 686, is ignored.
		if( resultCode== Activity.RESULT_OK )
		{
			LogUtils.i(TAG, "________data___________"+data);
			// request code of the camera capture
			if(requstcode == 686){
				// The image path comes from createImageFile, not from the returned data intent.
				File tmp = createImageFile();
				((ModalActivityContainer)getActivity()).pushNewContentFragment( EPXCropImageRectFragment.getInstance( fromWhere, rectangle, tmp.getAbsolutePath() ) );
			}
		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "AlbumsActivity.onCreate");
        Intent preData = getActivity().getIntent();
		// Missing extras give maxCount 0, a null fromWhere and false flags.
		maxCount = preData.getIntExtra("maxcount", 0);
		fromWhere = preData.getStringExtra("fromwhere");
		rectangle = preData.getBooleanExtra("rectangle", false);
		isLeftCamera = preData.getBooleanExtra("isLeftCamera", false);
        albumList= new ArrayList<AlbumContentData$PhotoUpImageBucket>();
    }
	public View onCreateView( LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState )
	{
		rootView = inflater.inflate( R.layout.layout_albums_activity_26, container, false );
		rootView.setBackgroundColor( 0xfff0e5df );
		setToolbar( (RelativeLayout) rootView.findViewById( R.id.album_groupPage_toolbar ) );
		setupToolbarButtons();
		gridView= (GridView) rootView.findViewById(R.id.album_content);
		// The adapter starts with an empty list until setArrayList replaces it.
		adapter = new AlbumsAdapter( BellaTixApplication.getInstance().getContext(), this );
		gridView.setAdapter( adapter );
		addprogressbar( rootView, R.id.progress_view );
		return rootView;
	}

	@Override
	public void onResume() {
		// Runs after onCreateView, so gridView exists when the listener is bound.
		loadAlbums();
		bindItemClick();
		setProgressbarVisibility( false );
		super.onResume();
	}
}

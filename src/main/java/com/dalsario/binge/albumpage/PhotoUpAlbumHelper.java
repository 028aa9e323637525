package com.dalsario.binge.albumpage;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's image folders (MediaStore buckets), newest image first, and hands them to the
 * callback set with setGetAlbumList. run() works on the calling thread.
 */
public class PhotoUpAlbumHelper {

	/**
	 * Receives the buckets found by run(); a device without images gives an empty list.
	 */
	public interface GetAlbumList {
		void getAlbumList(List<AlbumContentData$PhotoUpImageBucket> list);
	}

	private static final String TAG = PhotoUpAlbumHelper.class.getSimpleName();
	private static PhotoUpAlbumHelper instance;
	private ContentResolver contentResolver;
	private GetAlbumList getAlbumList;

	public static PhotoUpAlbumHelper getHelper() {
		if (instance == null) {
			instance = new PhotoUpAlbumHelper();
		}
		return instance;
	}

	public void init(Activity activity) {
		contentResolver = activity.getContentResolver();
	}

	public void setGetAlbumList(GetAlbumList getAlbumList) {
		this.getAlbumList = getAlbumList;
	}

	public void run() {
		List<AlbumContentData$PhotoUpImageBucket> buckets = loadBuckets();
		if (getAlbumList != null) {
			getAlbumList.getAlbumList(buckets);
		}
	}

	/**
	 * Groups the images by bucket id in the order of their newest image. Entries whose file is
	 * missing or empty are left out, so every bucket returned holds at least one image.
	 */
	private List<AlbumContentData$PhotoUpImageBucket> loadBuckets() {
		LinkedHashMap<String, AlbumContentData$PhotoUpImageBucket> bucketMap = new LinkedHashMap<String, AlbumContentData$PhotoUpImageBucket>();
		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		} catch (Exception e) {
			LogUtils.e(TAG, "image query failed: " + e);
		}
		if (cursor != null) {
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataIndex);
				if (path == null || new File(path).length() == 0) {
					continue;
				}
				String bucketId = cursor.getString(bucketIdIndex);
				AlbumContentData$PhotoUpImageBucket bucket = bucketMap.get(bucketId);
				if (bucket == null) {
					bucket = new AlbumContentData$PhotoUpImageBucket();
					bucket.setBucketName(cursor.getString(bucketNameIndex));
					bucket.setImageList(new ArrayList<AlbumContentData$PhotoUpImageItem>());
					bucketMap.put(bucketId, bucket);
				}
				AlbumContentData$PhotoUpImageItem item = new AlbumContentData$PhotoUpImageItem();
				item.setImageId(cursor.getString(idIndex));
				item.setImagePath(path);
				bucket.getImageList().add(item);
				bucket.setCount(bucket.getImageList().size());
			}
			cursor.close();
		}
		return new ArrayList<AlbumContentData$PhotoUpImageBucket>(bucketMap.values());
	}

}

/*
 * Serializable group of images sharing one bucket name. Its count field is set separately from
 * imageList, so the two can differ. AlbumItemPage passes it through a Bundle, and AlbumsAdapter
 * shows its name, count and first image.
 */
package com.dalsario.binge.albumpage;

import java.io.Serializable;
import java.util.List;

public class AlbumContentData$PhotoUpImageBucket implements Serializable{
	private static final long serialVersionUID = 1L;
	public int count = 0;
    public String bucketName;
    public List<AlbumContentData$PhotoUpImageItem> imageList;
    public String getBucketName() {
		return bucketName;
	}
	public int getCount() {
		return count;
	}
	public List<AlbumContentData$PhotoUpImageItem> getImageList() {
		return imageList;
	}
	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setImageList(List<AlbumContentData$PhotoUpImageItem> imageList) {
		this.imageList = imageList;
	}
}

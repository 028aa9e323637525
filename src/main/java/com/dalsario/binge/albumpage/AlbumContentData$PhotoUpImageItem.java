/*
 * Serializable record of one picture with its id, file path and a selected flag that starts false.
 * AlbumItemAdapter shows a mark for selected items, and finishSelection clears the flag.
 */
package com.dalsario.binge.albumpage;

import java.io.Serializable;

public class AlbumContentData$PhotoUpImageItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private String imageId;
    private String imagePath;
    private boolean selected = false;
    
	public String getImageId() {
		return imageId;
	}
	public String getImagePath() {
		return imagePath;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

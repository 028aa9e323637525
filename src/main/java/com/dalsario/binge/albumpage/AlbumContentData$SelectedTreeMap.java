package com.dalsario.binge.albumpage;

import android.net.Uri;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Selected images keyed by Long, in ascending key order. The map is null until set.
 */
public class AlbumContentData$SelectedTreeMap implements Serializable{
	private static final long serialVersionUID = 1L;
	private TreeMap<Long,Uri> treeMap;
	public TreeMap<Long, Uri> getTreeMap() {
		return treeMap;
	}
	public void setTreeMap(TreeMap<Long, Uri> treeMap) {
		this.treeMap = treeMap;
	}
}

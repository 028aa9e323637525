package com.dalsario.binge.albumpage;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Selected images keyed by Long, in ascending key order. The map is null until set. Uri is not
 * Serializable, so each image travels as its string form.
 */
public class AlbumContentData$SelectedTreeMap implements Serializable{
	private static final long serialVersionUID = 1L;
	private transient TreeMap<Long,Uri> treeMap;
	public TreeMap<Long, Uri> getTreeMap() {
		return treeMap;
	}
	public void setTreeMap(TreeMap<Long, Uri> treeMap) {
		this.treeMap = treeMap;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		TreeMap<Long, String> uris = null;
		if (treeMap != null) {
			uris = new TreeMap<Long, String>();
			for (Map.Entry<Long, Uri> e : treeMap.entrySet()) {
				uris.put(e.getKey(), e.getValue().toString());
			}
		}
		out.writeObject(uris);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		TreeMap<Long, String> uris = (TreeMap<Long, String>) in.readObject();
		if (uris != null) {
			treeMap = new TreeMap<Long, Uri>();
			for (Map.Entry<Long, String> e : uris.entrySet()) {
				treeMap.put(e.getKey(), Uri.parse(e.getValue()));
			}
		}
	}
}

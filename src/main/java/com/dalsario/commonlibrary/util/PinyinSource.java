package com.dalsario.commonlibrary.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The pinyin table that PinyinUtil reads: 6 bytes per character from U+4E00. It ships as the
 * asset "pinyin.txt" and is copied once into the app's files folder, because an asset cannot be
 * opened as a RandomAccessFile.
 */
final class PinyinSource {

	private static final String ASSET_NAME = "pinyin.txt";

	private PinyinSource() {
	}

	/**
	 * Throws IOException when the asset is missing or the copy fails; a partly written copy is
	 * never left under the final name.
	 */
	static synchronized File getFile(Context context) throws IOException {
		File file = new File(context.getFilesDir(), ASSET_NAME);
		if (!file.exists()) {
			File tmp = new File(context.getFilesDir(), ASSET_NAME + ".tmp");
			InputStream in = context.getAssets().open(ASSET_NAME);
			try {
				OutputStream out = new FileOutputStream(tmp);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot rename " + tmp);
			}
		}
		return file;
	}
}

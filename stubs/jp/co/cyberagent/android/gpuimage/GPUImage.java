// Stand-in for GPUImage's GPUImage (served gpuimage-library 1.4.0): the served class draws with
// OpenGL ES 2.0, which Robolectric lacks (its constructor throws "OpenGL ES 2.0 is not supported").
// Called members only. It renders nothing: the picture comes back as it was set, unfiltered; the
// served filter classes are used as they are.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

	private Bitmap image;

	public GPUImage(Context context) {
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	public void setFilter(GPUImageFilter filter) {
	}

	/** The picture as it was set (no GL to draw the filter with). */
	public Bitmap getBitmapWithFilterApplied() {
		return image;
	}
}

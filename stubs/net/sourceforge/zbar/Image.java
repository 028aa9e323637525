// Stand-in for zbar's Android binding (net.sourceforge.zbar.Image); its served AAR is a native library
// this JVM can't load. Written from the app's callers: a frame of the given size and pixel format
// ("Y800"/"GREY": one luminance byte per pixel, row by row; a camera's NV21 frame starts that way).
package net.sourceforge.zbar;

public class Image {

	private final int width;
	private final int height;
	private final String format;
	private byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getFormat() {
		return format;
	}
}

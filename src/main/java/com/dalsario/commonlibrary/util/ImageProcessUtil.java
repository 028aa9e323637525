/*
 * Bitmap helpers for a photo flow: downscaling, JPEG size limiting, EXIF rotation, camera
 * preview-size choice, and saving to app storage or shared external storage. Callers reach it
 * through the lazily created singleton from getInstance, and the log tag is its only instance
 * state. The resize paths shrink both sides by 0.85 until neither exceeds 1400 pixels, then write
 * through saveBitmapToFile. Given no path, saveBitmapToFile names a timestamped JPEG in the
 * external files dir, or the internal files dir if that is unavailable. savePicToLocalFile writes
 * to shared storage and then triggers a media scan. getResizedBitmapByBitmap (when it scales) and
 * savePicToLocalFile recycle the bitmap they are given, so callers must not reuse it.
 */
package com.dalsario.commonlibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SdCardPath")
public class ImageProcessUtil {

	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static ImageProcessUtil instance;

	private String logTag = ImageProcessUtil.class.getSimpleName();

	/**
	 * 单例模式构造方法
	 */
	private ImageProcessUtil() {

	}

	/**
	 * 将位图以JPEG格式保存到文件
	 * 
	 * @param context
	 * @param mBitmap
	 * @param settag 文件名前缀
	 * @param realPath 目标路径,为空时在私有目录中生成
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private File saveBitmapToFile(Context context, Bitmap mBitmap,String settag, String realPath) {
		String imagePath = "";
		File BitmapFile = null;
		// With no target path, the name is the tag plus a yyyy_MM_dd_HH_mm_ss stamp, so two saves
		// with the same tag in the same second reuse the name and the second overwrites the first.
		if (realPath == null || realPath.isEmpty()) {
			File getDir = context.getExternalFilesDir(null);
			if (getDir == null) {
				getDir = context.getFilesDir();
			}
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			imagePath = getDir.getAbsolutePath();
			File tempFile0 = new File(imagePath, settag+sdf2.format(new Date(System
					.currentTimeMillis())) + ".jpeg");
			BitmapFile = tempFile0;
			// Reassigned so the stream below opens the generated file.
			realPath = tempFile0.getAbsolutePath();
		} else {
			BitmapFile = new File(realPath);
		}
		LogUtils.e(logTag, "____newFilePath___"+realPath);
		BufferedOutputStream stream;
		try {
			// If the file cannot be opened, for example because the directory is missing or not
			// writable, this logs and returns null without writing anything.
			stream = new BufferedOutputStream(new FileOutputStream(realPath));
		} catch (Exception e) {
			 e.printStackTrace();
			LogUtils.e(logTag, "____stream bitmap wrong___"+e.getMessage());
			  return null;
		}
		// JPEG quality is fixed at 80 here, unlike the caller-chosen quality in takePictureSave
		// and savePicToLocalFile.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		// Closing flushes the buffered bytes; until then the file on disk may be incomplete.
		closeStream(stream);
		return BitmapFile;
	}

	/**
	 * JPEG图片质量压缩-比例压缩
	 * 
	 * @param image
	 * @return
	 */
	private byte[] toJpegBytes(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 makes the length a size measure of the largest encoding; callers use it only
		// to measure, not to save.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bitmapBytes = baos.toByteArray();
		return bitmapBytes;
	}

	/**
	 * Close errors are only logged, so the save methods still return their File afterwards.
	 */
	private void closeStream(BufferedOutputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			LogUtils.e(logTag, "____close stream wrong___" + e.getMessage());
		}
	}

	public static ImageProcessUtil getInstance() {

		// The second null check inside the lock stops two threads that both saw null from each
		// creating an instance.
		if (instance == null) {
			synchronized (ImageProcessUtil.class) {
				if (instance == null) {
					instance = new ImageProcessUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 根据传入得压缩质量,与图片大小，进行压缩尺寸
	 * 
	 * @param mBitmap
	 * @param quality 图片大小kb
	 * @return
	 */

	public Bitmap compressToKbSize(Bitmap mBitmap, double quality) {
		// The limit parameter is compared against kilobytes, not JPEG quality; the size is
		// measured by a quality-100 encoding.
		byte[] bitmapBytes = toJpegBytes(mBitmap);
		// Floating-point division keeps the fractional kilobytes: 2047 bytes counts as about 2 KB.
		double jpgKbSize = bitmapBytes.length / 1024.0;
		if (jpgKbSize > quality) {
			LogUtils.i(logTag, "___kbSize______" + jpgKbSize);

			// Always above 1 here. Dividing each side by sqrt(downScale) shrinks the pixel area by
			// about the byte ratio: 400 KB against a 100 KB limit gives downScale 4, so a
			// 2000x1000 bitmap becomes 1000x500.
			double downScale = jpgKbSize / quality;

			// 图片原有宽度和高度
			int oriWidth = mBitmap.getWidth();
			int oriHeight = mBitmap.getHeight();
			double new_width = mBitmap.getWidth() / Math.sqrt(downScale);
			double new_height = mBitmap.getHeight() / Math.sqrt(downScale);
			Matrix matrix = new Matrix();

			// 按某个比例缩放比例，使宽高等比例缩放图片
			float scaleBitmapWidth = (float) (new_width / (float) oriWidth);
			float scaleBitmapHeight = (float) (new_height / (float) oriHeight);

			matrix.postScale(scaleBitmapWidth, scaleBitmapHeight);
			// 重新取得图片
			Bitmap orgBitmap = Bitmap.createBitmap(mBitmap, 0, 0, oriWidth,
					oriHeight, matrix, true);
			// 循环压缩尺寸<缩小图片质量压缩
			orgBitmap = compressToKbSize(orgBitmap, quality);
			return orgBitmap;

		} else {
			LogUtils.i(logTag, "__else -----_kbSize______" + jpgKbSize);
		}
		// Returns the same object as the input when it already fits.
		return mBitmap;
	}

	/**
	 * clear private directory
	 */
	public void emptyPrivateImageDirectory(Context context) {
		LogUtils.d(logTag, "Emptying private directory");
		File path = context.getExternalFilesDir(null);
		if (path == null) {
			path = context.getFilesDir();
		}
		// Deleting	everything inside that directory
		for (File file : path.listFiles()) {
			LogUtils.d(logTag, "Deleting file" + file.getAbsolutePath());
			file.delete();
		}
	}

	/**
	 * Only logs the camera's supported preview sizes; nothing is returned or changed.
	 */
	public void get(Camera mCamera) {
		Camera.Parameters parameters = mCamera.getParameters();
		List<Camera.Size> list;

		// 获取摄像头支持的PreviewSize列表
		list = parameters.getSupportedPreviewSizes();
		for (int i = 0; i < list.size(); i++) {
			Camera.Size s = list.get(i);
			LogUtils.i(logTag, "PreviewSize,width: " + s.width + " height" + s.height);
		}
	}

	/**
	 * 
	 * 获取最合适的尺寸
	 * 
	 * @param sizes
	 * @param w
	 * @param h
	 * @return
	 */

	public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
		final double ASPECT_TOLERANCE = 0.05;

		double targetRatio = (double) w / h;
		if (sizes == null)
			return null;

		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		// Try to find an size match aspect ratio and size
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			if (Math.abs(size.height - h) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - h);
			}
		}

		// Cannot find the one match the aspect ratio,ignore the requirement
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes) {
				if (Math.abs(size.height - h) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - h);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * 获取照片中的角度
	 * 
	 * @param path
	 * @return
	 */
	public int getPictureFileDigree(String path) {
		int digree = 0;
		ExifInterface exif = null;
		try {
			// A file that cannot be read yields 0.
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
			exif = null;
		}
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			// Only the three plain rotation tags map to degrees; normal, missing or mirrored
			// orientations all give 0.
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			}
		}
		return digree;
	}

	public String getRandomFileName(Context context, String settag) {
		File getDir = context.getExternalFilesDir(null);
		if (getDir == null) {
			getDir = context.getFilesDir();
		}
		String imagePath = getDir.getAbsolutePath();

		// Millisecond timestamp. Only a path string is built; no file is created.
		String id= System.currentTimeMillis()+"";
		File tempFile0 = new File(imagePath, settag+"_" + id + ".jpeg");

		return tempFile0.getAbsolutePath();
	}

	/**
	 * 进行图片的尺寸缩减方法-通过bitmap进行缩减
	 * 
	 * @param context
	 * @param bitmap
	 * @param settag
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public File getResizedBitmapByBitmap(Context context, Bitmap bitmap, String settag) {

		File newFile = null;
		if (bitmap == null) {
			return null;
		}

		// 图片原有宽度和高度
		int oriWidth = bitmap.getWidth();
		int oriHeight = bitmap.getHeight();
		LogUtils.d(logTag, "________oriWidth====" + oriWidth);
		LogUtils.d(logTag, "________oriHeight====" + oriHeight);

		int new_width = oriWidth;
		int new_height = oriHeight;

		// 重写宽度和高度
		while (new_width > 1400 || new_height > 1400) {
			new_width = (int) (new_width * (0.85));
			new_height = (int) (new_height * (0.85));
		}
		LogUtils.i(logTag, "________new_width====" + new_width);
		LogUtils.i(logTag, "________new_height====" + new_height);
		// 判断尺寸和原尺寸一样,不进行缩放操作
		if (new_width == oriWidth && new_height == oriHeight) {
			newFile = saveBitmapToFile(context, bitmap, settag, null);
			return newFile;
		} else {

			Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
					new_width, new_height, true);

			String newFilePath = null;
			newFile = saveBitmapToFile(context, resizedBitmap, settag,
					newFilePath);

			// The caller's bitmap is recycled here, after the scaled copy has been written.
			bitmap.recycle();
			resizedBitmap.recycle();
		}
		return newFile;
	}

	/**
	 * 进行图片的尺寸缩减方法-通过文件路径进行缩减
	 * 
	 * @param context
	 * @param path
	 * @param settag
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public File getResizedBitmapFile(Context context, String path, String settag) {

		// An unreadable or undecodable file gives a null bitmap, and the method returns null.
		Bitmap photo = BitmapFactory.decodeFile(path);
		if (photo == null) {
			return null;
		}

		File newFile = null;

		// 图片原有宽度和高度
		int oriWidth = photo.getWidth();
		int oriHeight = photo.getHeight();
		LogUtils.d(logTag, "________oriWidth====" + oriWidth);
		LogUtils.d(logTag, "________oriHeight====" + oriHeight);

		int new_width = oriWidth;
		int new_height = oriHeight;

		// 重写宽度和高度
		while (new_width > 1400 || new_height > 1400) {
			new_width = (int) (new_width * (0.85));
			new_height = (int) (new_height * (0.85));
		}
		LogUtils.i(logTag, "________new_width====" + new_width);
		LogUtils.i(logTag, "________new_height====" + new_height);
		// 判断尺寸和原尺寸一样,不进行缩放操作
		if (new_width == oriWidth && new_height == oriHeight) {

			// A small enough image returns the source path itself, so the result may be the
			// caller's file rather than a new copy.
			newFile = new File(path);
			return newFile;
		} else {

			Bitmap resizedBitmap = Bitmap.createScaledBitmap(photo, new_width,
					new_height, true);

			String newFilePath = null;
			newFile = saveBitmapToFile(context, resizedBitmap, settag,
					newFilePath);

			photo.recycle();
			resizedBitmap.recycle();
		}
		return newFile;
	}

	public Bitmap getViewBitmap(View view) {
		// The view must already be laid out; createBitmap throws for a zero width or height.
		Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas cvs = new Canvas(image);
		view.draw(cvs);
		return image;
	}

	public void refreshGallery(Context context, String path) {
		//重新刷新图片 
		MediaScannerConnection.scanFile(context, new String[]{path},null, new GalleryScanListener(this));

	}

	/**
	 * 自定义闪图保存图片文件方法
	 * 
	 * @param realPath
	 * @param mBitmap
	 * @param mContext
	 * @param settag
	 * @param quality
	 */	@SuppressLint("SimpleDateFormat")
	public File savePicToLocalFile(String realPath, Bitmap mBitmap,
			Context mContext,String settag,int quality) {
		// Proceeds only when the storage state equals Environment.MEDIA_MOUNTED; otherwise it
		// returns null.
		if ("mounted".equals(android.os.Environment.getExternalStorageState())) {

			// realPath is only a source to decode from when no bitmap is given; the output always
			// goes to the folder below.
			if (mBitmap == null && realPath != null) {
				mBitmap = BitmapFactory.decodeFile(realPath);
			}
			String foldername="binge";
			File getDir = Environment.getExternalStorageDirectory();
			getDir = new File(getDir, foldername);
			if (!getDir.exists()) {
				// mkdir creates one level only, and its result is not checked.
				getDir.mkdir();
			}
			String imagePath = getDir.getAbsolutePath();
			// Second-resolution stamp, so saves with the same tag in the same second overwrite
			// each other.
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
			
			
			File tempFile0 = new File(imagePath, settag+"_"+sdf2.format(new Date(System
					.currentTimeMillis())) + ".jpeg");
	
			BufferedOutputStream stream;
			try {
				stream = new BufferedOutputStream(new FileOutputStream(tempFile0));
				LogUtils.d(logTag, "Writing to" + tempFile0.getAbsolutePath());
	
			} catch (Exception e) {
				LogUtils.e(logTag, "stream bitmap wrong");
				return null;
			}
			mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			closeStream(stream);
			// The scan runs after closing, so the scanner sees the finished file.
			refreshGallery(mContext,tempFile0.getAbsolutePath());
			
			// Recycles the bitmap, whether the caller passed it in or it was decoded from
			// realPath.
			mBitmap.recycle();
			return tempFile0;
		} else {
			return null;
		}

	}

	/**
	 * 进行图片的旋转角度,图片压缩方法
	 * 
	 * @param context
	 * @param path
	 * @param settag
	 * @param realPath
	 * @return
	 */
	public File save_rorate_compress_picture(Context context, String path,
			String settag, String realPath) {

		int digree = 0;
		// 取得图片的角度
		digree = getPictureFileDigree(path);
		Bitmap photo = BitmapFactory.decodeFile(path);
		if (photo == null) {
			return null;
		}

		File newFile = null;

		// 图片原有宽度和高度
		int oriWidth = photo.getWidth();
		int oriHeight = photo.getHeight();
		LogUtils.d(logTag, "________oriWidth====" + oriWidth);
		LogUtils.d(logTag, "________oriHeight====" + oriHeight);

		int new_width = oriWidth;
		int new_height = oriHeight;

		// 重写宽度和高度
		while (new_width > 1400 || new_height > 1400) {
			new_width = (int) (new_width * (0.85));
			new_height = (int) (new_height * (0.85));
		}
		LogUtils.i(logTag, "________new_width====" + new_width);
		LogUtils.i(logTag, "________new_height====" + new_height);
		LogUtils.d(logTag, "____digree==" + digree);

		Bitmap resizedBitmap;
		// 取得新的位图
		Matrix matrix = new Matrix();

		// 判断尺寸和原尺寸一样,不进行缩放操作
		if (new_width == oriWidth && new_height == oriHeight) {
			byte[] oriBitmapBytes = toJpegBytes(photo);
			int oriBitmapkb = oriBitmapBytes.length / 1024;

			LogUtils.d(logTag, "____oriBitmap KB size==" + oriBitmapkb);

			// With no resize and no rotation, the source file is returned untouched; the byte
			// count above only feeds a log line.
			if (digree > 0) {
				matrix.setRotate(digree);
			} else {
				// 无需旋转,直接返回原文件
				File realPathFile = new File(path);
				return realPathFile;
			}
		} else {

			float scaleWidth = ((float) new_width) / photo.getWidth();
			float scaleHeight = ((float) new_height) / photo.getHeight();

			LogUtils.d(logTag, "____wScale==" + scaleWidth);
			LogUtils.d(logTag, "____hScale==" + scaleHeight);
			matrix.setScale(scaleWidth, scaleHeight);
			if (digree > 0) {
				// setScale then postRotate scales first and rotates second; rotating by 90 or 270
				// swaps the output's width and height.
				matrix.postRotate(digree);
			}

		}

		// 否则要进行缩放操作
		resizedBitmap = Bitmap.createBitmap(photo, 0, 0, oriWidth, oriHeight,
				matrix, true);

		// A null realPath gets a generated timestamped name; otherwise the given path is
		// overwritten.
		newFile = saveBitmapToFile(context, resizedBitmap, settag, realPath);
		resizedBitmap.recycle();
		// Both bitmaps were created here, so recycling them leaves no caller's bitmap affected.
		photo.recycle();

		return newFile;
	}

	/**
	 * 拍照保存图片文件
	 * 
	 * @param bitmap
	 * @param mContext
	 * @param settag
	 * @param quality
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public File takePictureSave(Bitmap bitmap, Context mContext, String settag,int quality) {

		File getDir = mContext.getExternalFilesDir(null);
		if (getDir == null) {
			getDir = mContext.getFilesDir();
		}
		String imagePath = getDir.getAbsolutePath();

		// Millisecond timestamp naming, matching getRandomFileName's format; the caller's bitmap
		// is not recycled.
		String id= System.currentTimeMillis()+"";
		File tempFile0 = new File(imagePath, settag+"_" + id + ".jpeg");
		BufferedOutputStream stream;
		try {
			stream = new BufferedOutputStream(new FileOutputStream(tempFile0));
			LogUtils.d(logTag, "Writing to" + tempFile0.getAbsolutePath());

		} catch (Exception e) {
			LogUtils.e(logTag, "stream bitmap wrong");
			return null;
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		closeStream(stream);
		return tempFile0;
	}

}

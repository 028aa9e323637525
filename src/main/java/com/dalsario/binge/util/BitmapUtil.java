/*
 * Turns drawables, resources and files into bitmaps and reshapes them: shrinking until a JPEG
 * encoding fits a kilobyte budget, subsampling on decode, computing capped dimensions, overlaying
 * one bitmap on another, and rotating. Callers reach the methods through one lazily created shared
 * instance, whose only state is its log tag. compressToKbSize measures each candidate with
 * compressToJpegBytes and calls itself on every shrunk copy until one fits. getBitmapFromRes logs
 * decode errors and returns null. rotate reports memory exhaustion through IImageable and hands
 * back the original.
 */
package com.dalsario.binge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片处理工具类。
 */
//单例
public class BitmapUtil {
    private String logTag = this.getClass().getSimpleName();

    private BitmapUtil() {
    }

    /**
     * Builds the instance on first use; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static BitmapUtil getInstance() {
        if (instance == null) {
            synchronized (BitmapUtil.class) {
                if (instance == null) {
                    instance = new BitmapUtil();
                }
            }
        }
        return instance;
    }

    private static BitmapUtil instance;

    //按JPEG大小递归缩放，直到不超过targetSize(KB)
    public Bitmap compressToKbSize(Bitmap bm, double targetSize) {
        // Size is measured as a quality-100 JPEG encoding, so the budget applies to that encoding,
        // not to pixel memory.
        byte[] mbyte = compressToJpegBytes(bm);
        // Floating-point division keeps the fractional kilobytes for the compare, so 1023
        // bytes counts as about 1 KB.
        double kSumLen = mbyte.length / 1024.0;
        Bitmap copyBm = bm;
        if (kSumLen > targetSize) {
            LogUtils.i(logTag, "___kbSize______" + kSumLen);
            // i is the size ratio; dividing each side by its square root divides the pixel area by
            // i. Example: 400 KB against a 100 KB target gives i = 4, each side halves, and the
            // area drops to a quarter.
            double i = kSumLen / targetSize;
            int imageWidth = copyBm.getWidth();
            int imageHeight = copyBm.getHeight();

            double dwidth = copyBm.getWidth() / Math.sqrt(i);
            double dheight = copyBm.getHeight() / Math.sqrt(i);
            Matrix matrix = new Matrix();
            float scale_width = (float) (dwidth / (float) imageWidth);
            float scale_height = (float) (dheight / (float) imageHeight);
            matrix.postScale(scale_width, scale_height);

            // filter=true smooths the downscale; bm itself is left as it was and not recycled.
            Bitmap resizedBitmap = Bitmap.createBitmap(copyBm, 0, 0, imageWidth, imageHeight, matrix, true);

            // Recursion repeats because JPEG size does not follow area exactly; it ends at the
            // first copy whose encoding is at or under targetSize, or returns bm itself when no
            // shrinking was needed.
            copyBm = compressToKbSize(resizedBitmap, targetSize);
        } else {
            LogUtils.i(logTag, "__else -----_kbSize______" + kSumLen);
        }
        return copyBm;
    }


    /**
     * Opaque drawables get RGB_565 at 2 bytes per pixel, anything with transparency gets ARGB_8888
     * so alpha survives; needs a positive intrinsic width and height.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, or the drawable draws at whatever bounds it already had.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Encodes at quality 100 into memory; the byte count is what compressToKbSize compares against
     * its budget.
     */
    private byte[] compressToJpegBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] mbyte = baos.toByteArray();
        return mbyte;
    }

    public Bitmap getBitmapFromRes(int drawableId, Context context) {

        LogUtils.i(logTag, "----------getBitmapFromRes-------resId===" + drawableId);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inInputShareable = true;
        // Sample size 2 keeps every other pixel in each direction, so a 1000x800 resource decodes
        // as 500x400 with a quarter of the memory.
        opts.inSampleSize = 2;
        InputStream is = null;
        Bitmap mBitmap = null;

        try {
            is = context.getResources().openRawResource(drawableId);
            // Cleared before decoding so decodeStream returns pixels instead of only filling in
            // dimensions.
            opts.inJustDecodeBounds = false;
            mBitmap = BitmapFactory.decodeStream(is, null, opts);// 实际加载图片
        } catch (Exception e) {
            LogUtils.i(logTag, "e==" + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.i(logTag, "e==" + e);
                }
            }
        }
        // Null when the resource can't be opened or decoded; the stream is closed either way in
        // finally.
        return mBitmap;
    }

    public ArrayList<Integer> getResizeWidthHeight(String path) {
        int imageHeight = 0;
        int imageWidth = 0;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // Reads only the header, so no pixel memory is allocated for the file.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, op);
            imageHeight = op.outHeight;
            imageWidth = op.outWidth;
        } catch (Exception e) {
            LogUtils.i(logTag, "______Exception_____" + e);
            HashMap<String, String> map = new HashMap<>();
            map.put("Exception", e.getMessage());
            commonUtil.MobclickAgentSend("BitmapUtil_getResizeWidthHeight", map);
        }

        LogUtils.i(logTag, "____original__imageHeight_____" + imageHeight);
        LogUtils.i(logTag, "_____original__imageWidth_____" + imageWidth);

        // Shrinks both sides by 15% per pass, truncating, until neither exceeds 1400. Example:
        // 3000x2000 goes 2550x1700, 2167x1445, 1841x1228, 1564x1043, then 1329x886.
        while (imageWidth > 1400 || imageHeight > 1400) {
            imageWidth = (int) (imageWidth * 0.85);
            imageHeight = (int) (imageHeight * 0.85);
        }

        LogUtils.i(logTag, "______imageHeight_____" + imageHeight);
        LogUtils.i(logTag, "______imageWidth_____" + imageWidth);

        // Width first, then height.
        ArrayList<Integer> wh = new ArrayList<>();
        wh.add(imageWidth);
        wh.add(imageHeight);
        return wh;
    }


    public Bitmap makeBitmap1(String filePath, int width, int height) {

        File f = new File(filePath);

        // Null when no file exists at filePath.
        if (!f.exists()) {
            LogUtils.d("BitmapUtils", "makeBitmap1  file is null");
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);


        int h1 = options.outHeight;
        int w1 = options.outWidth;

        // Samples only when the file exceeds the requested box on either side; otherwise the full
        // image is decoded.
        if (h1 > height || w1 > width) {
            int half_h1 = h1 / 2;
            int half_w1 = w1 / 2;
            int size = 1;
            // Doubles size while both half-dimensions divided by size still exceed the box.
            // Example: 4000x3000 into 1000x1000 gives halves of 2000x1500; size 1 passes, so size
            // becomes 2; 2000/2 = 1000 is not above 1000, so it stops and the decode is 2000x1500.
            while ((half_h1 / size) > height
                    && (half_w1 / size) > width) {//计算缩放比
                size *= 2;
            }
            options.inSampleSize = size;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);//生成缩放后的bitmap

        return bitmap;
    }

    public Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        LogUtils.i(logTag, "______secondBitmap_____" + secondBitmap);
        // With no overlay, firstBitmap itself is returned, not a copy.
        if (secondBitmap != null) {
            // Result takes firstBitmap's size and config, so any part of secondBitmap past those
            // bounds is clipped.
            Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(firstBitmap, new Matrix(), null);
            // Drawn after the first at the origin, so it covers it wherever its pixels are opaque.
            canvas.drawBitmap(secondBitmap, 0, 0, null);
            return bitmap;
        }
        return firstBitmap;
    }

    /**
     * 自定义回调接口
     */
    public static interface IImageable {
        int UNCONSTRAINED = -1;

        //OOM(Out Of Memory:内存溢出)回调
        void oomCallback();

        //IO(Input Output:输入输出流)回调
        void ioCallback();
    }

    /**
     * 图片旋转
     *
     * @param orientationDegree 旋转的角度
     * @return 返回新的旋转后的bitmap对象，如果新旧不同则自动回收旧的bitmap
     */
    public Bitmap rotate(Bitmap bitmap, int orientationDegree, IImageable imageable) {
        //如果角度0或者没有Bitmap对象则跳出
        if (orientationDegree == 0 || bitmap == null) {
            // Zero degrees or a null bitmap returns the argument untouched, with no copy or
            // recycle.
            return bitmap;
        }
        //新建Matrix，把旋转角度写入matrix中
        Matrix matrix = new Matrix();
        // Pivot at the centre; createBitmap sizes its output to the rotated bounds, so a 90-degree
        // turn of 200x100 yields 100x200.
        matrix.setRotate(orientationDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        //Bitmap.createBitmap(原始图片,开始像素点X,开始像素点Y,宽,高,矩阵对象,过滤)
        Bitmap newBitmap;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            //如果当前为不同的Bitmap对象则把原来的bitmap回收
            if (bitmap != newBitmap) {
                // Recycling frees the source's pixels, so callers must use only the returned
                // bitmap afterwards.
                bitmap.recycle();
                bitmap = newBitmap;
            }
        } catch (OutOfMemoryError e) {
            // On memory exhaustion the original, still unrecycled, is returned after oomCallback
            // runs.
            LogUtils.e(logTag, "rotate OOM Exception ", e);
            //调用预设的接口
            if (imageable != null) {
                imageable.oomCallback();
            }
        }
        return bitmap;
    }

}

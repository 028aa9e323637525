/*
 * Shows a drawable through a Matrix that this class keeps itself, so the image can be fitted,
 * zoomed and moved apart from the platform scale types. Sizing goes through onMeasure and
 * fitImageToView, which compute the fitted image size (matchViewWidth/Height) and rebuild the
 * matrix. After a size or image change they keep the zoom and centre. The gesture and animation
 * classes share the package-visible fields matrix, normalizedScale, state and fling, and call
 * scaleImage, fixTrans and fixScaleTrans to keep the image within the view. Zoom requests made
 * before the first onDraw are stored and replayed there.
 */
package com.dalsario.binge.thirdpartylibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that pans, pinch-zooms, double-tap-zooms and flings its image by its own matrix.
 * The touch handling lives in ImageTouchListener, ScaleListener and GestureListener; the
 * animations in DoubleTapZoom and Fling.
 */
public class TouchImageView extends ImageView {

    /**
     * Pinches may overshoot the zoom limits by these factors: with minScale 1 and maxScale 3 the
     * super limits are 0.75 and 3.75.
     */
    private static final float SUPER_MIN_MULTIPLIER = .75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    /**
     * Scale relative to the image fitted to the view: 1 is the fitted size.
     */
    float normalizedScale;
    Matrix matrix;
    /**
     * Snapshot of the matrix taken by savePreviousImageValues, used by fitImageToView to keep the
     * centre after a resize.
     */
    private Matrix prevMatrix;
    TouchState state;

    float minScale;
    float maxScale;
    private float superMinScale;
    private float superMaxScale;
    /**
     * Scratch array for Matrix.getValues/setValues, shared by the matrix methods, so each method
     * reads the values it needs right after its own getValues.
     */
    private float[] m;

    Fling fling;

    private ScaleType mScaleType;
    /**
     * Set in onDraw; fitImageToView does a plain fresh fit only while this is false and the zoom
     * is 1.
     */
    private boolean imageRenderedAtLeastOnce;
    private boolean onDrawReady;
    private ZoomVariables delayedZoomVariables;

    int viewWidth, viewHeight;
    private int prevViewWidth, prevViewHeight;
    /**
     * Size of the image at zoom 1 after fitting by the scale type; the prev values hold that size
     * as of the last savePreviousImageValues.
     */
    private float matchViewWidth, matchViewHeight, prevMatchViewWidth, prevMatchViewHeight;

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    View.OnTouchListener userTouchListener;
    OnTouchImageViewListener touchImageViewListener;
    onTabInterface tabInterface;

    public TouchImageView(Context context) {
        super(context);
        sharedConstructing(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructing(context);
    }

    private void sharedConstructing(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        matrix = new Matrix();
        prevMatrix = new Matrix();
        m = new float[9];
        normalizedScale = 1;
        // ImageView's constructor applies an XML scaleType through the setScaleType override,
        // which stores it here before this runs; FIT_CENTER is only the default when none was
        // given.
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        minScale = 1;
        maxScale = 3;
        superMinScale = SUPER_MIN_MULTIPLIER * minScale;
        superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setState(TouchState.NONE);
        onDrawReady = false;
        // Calls super to bypass the override below, which only stores the caller's listener, so
        // ImageTouchListener stays the view's touch listener.
        super.setOnTouchListener(new ImageTouchListener(this));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        userTouchListener = l;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
        touchImageViewListener = l;
    }

    public void setTabInterface(onTabInterface tabInterface) {
        this.tabInterface = tabInterface;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Records the old matrix and sizes before the refit so a zoomed view keeps its centre for
        // the new image.
        savePreviousImageValues();
        fitImageToView();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        savePreviousImageValues();
        fitImageToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        savePreviousImageValues();
        fitImageToView();
    }

    @Override
    public void setScaleType(ScaleType type) {
        // The platform view is only ever given MATRIX; any other type is kept in mScaleType and
        // used by fitImageToView.
        if (type == ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
        } else {
            mScaleType = type;
            if (onDrawReady) {
                // The new type is applied at the current zoom and focus.
                PointF center = getScrollPosition();
                if (center != null) {
                    setZoom(normalizedScale, center.x, center.y, type);
                }
            }
        }
    }

    /**
     * Rotates the shown image clockwise by degree (0, 90, 180, 270); -1 means not rotated.
     * The drawing cache stays unrotated, the caller rotates the exported bitmap itself.
     */
    public void rotaingImageView(int degree) {
        setRotation(degree < 0 ? 0 : degree);
    }

    public float getCurrentZoom() {
        return normalizedScale;
    }

    public void setMinZoom(float min) {
        minScale = min;
        superMinScale = SUPER_MIN_MULTIPLIER * minScale;
    }

    public void resetZoom() {
        // With zoom 1 after the first draw, fitImageToView takes its resize branch and rebuilds
        // the matrix at zoom 1 from the saved values.
        normalizedScale = 1;
        fitImageToView();
    }

    public void setZoom(float scale) {
        setZoom(scale, 0.5f, 0.5f);
    }

    /**
     * Zooms to scale with the point (focusX, focusY) of the image, given as fractions of its
     * width and height, in the view's centre.
     */
    public void setZoom(float scale, float focusX, float focusY) {
        setZoom(scale, focusX, focusY, mScaleType);
    }

    public void setZoom(float scale, float focusX, float focusY, ScaleType scaleType) {
        // Before the first draw the view has no size yet, so the zoom waits for onDraw.
        if (!onDrawReady) {
            delayedZoomVariables = new ZoomVariables(this, scale, focusX, focusY, scaleType);
            return;
        }
        if (scaleType != mScaleType) {
            setScaleType(scaleType);
        }
        // Starts from the fitted matrix at zoom 1, so scale is absolute rather than relative to
        // the current zoom, and the super limits apply.
        resetZoom();
        scaleImage(scale, viewWidth / 2, viewHeight / 2, true);
        matrix.getValues(m);
        // Puts the focus point at the view centre: with viewWidth 1000, an image 2000 wide at this
        // zoom and focusX 0.5, transX is -(1000 - 500) = -500; fixTrans then pulls it back inside
        // the allowed range.
        m[Matrix.MTRANS_X] = -((focusX * getImageWidth()) - (viewWidth * 0.5f));
        m[Matrix.MTRANS_Y] = -((focusY * getImageHeight()) - (viewHeight * 0.5f));
        matrix.setValues(m);
        fixTrans();
        setImageMatrix(matrix);
    }

    /**
     * The point of the image now in the view's centre, as fractions of its width and height;
     * null without an image.
     */
    public PointF getScrollPosition() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Drawable coordinates of the view centre, clipped to the drawable, then divided by its
        // size to give fractions.
        PointF point = transformCoordTouchToBitmap(viewWidth / 2, viewHeight / 2, true);
        point.x /= drawableWidth;
        point.y /= drawableHeight;
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onDrawReady = true;
        imageRenderedAtLeastOnce = true;
        // Replayed before super.onDraw so the first frame already shows the requested zoom.
        if (delayedZoomVariables != null) {
            setZoom(delayedZoomVariables.scale, delayedZoomVariables.focusX, delayedZoomVariables.focusY, delayedZoomVariables.scaleType);
            delayedZoomVariables = null;
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        matrix.getValues(m);
        float x = m[Matrix.MTRANS_X];
        // The one-pixel slack treats an image within 1 px of an edge as being at that edge: with
        // viewWidth 1000 and an image 2000 wide, x = -1000 blocks scrolling right (direction > 0)
        // and x = 0 blocks scrolling left.
        if (getImageWidth() < viewWidth) {
            return false;
        } else if (x >= -1 && direction < 0) {
            return false;
        } else if (Math.abs(x) + viewWidth + 1 >= getImageWidth() && direction > 0) {
            return false;
        }
        return true;
    }

    void setState(TouchState state) {
        this.state = state;
    }

    void startZoomAnimation(DoubleTapZoom doubleTapZoom) {
        postOnAnimation(doubleTapZoom);
    }

    float getImageWidth() {
        return matchViewWidth * normalizedScale;
    }

    float getImageHeight() {
        return matchViewHeight * normalizedScale;
    }

    /**
     * A drag moves the image only along an axis where it is larger than the view.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /**
     * Moves the image back so that no empty space shows beside an edge larger than the view.
     */
    void fixTrans() {
        matrix.getValues(m);
        float transX = m[Matrix.MTRANS_X];
        float transY = m[Matrix.MTRANS_Y];
        float fixTransX = getFixTrans(transX, viewWidth, getImageWidth());
        float fixTransY = getFixTrans(transY, viewHeight, getImageHeight());
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * fixTrans, then centres an axis where the image is smaller than the view.
     */
    void fixScaleTrans() {
        fixTrans();
        matrix.getValues(m);
        // After fixTrans a smaller axis can sit anywhere between its edges; these lines centre it
        // exactly, so an 800 px wide image in a 1000 px view gets transX 100.
        if (getImageWidth() < viewWidth) {
            m[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            m[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(m);
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        // Allowed translation range: content 1500 in a 1000 view allows -500 to 0, so trans -600
        // returns 100 and trans 50 returns -50; content 800 allows 0 to 200.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    /**
     * Scales by deltaScale around (focusX, focusY), kept within the zoom limits (the wider
     * "super" limits while stretchImageToSuper, as during a pinch).
     */
    void scaleImage(float deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lowerScale, upperScale;
        if (stretchImageToSuper) {
            lowerScale = superMinScale;
            upperScale = superMaxScale;
        } else {
            lowerScale = minScale;
            upperScale = maxScale;
        }
        float origScale = normalizedScale;
        // Clamping recomputes deltaScale so the matrix and normalizedScale agree: at zoom 3 with
        // upper limit 3.75, a delta of 1.5 would give 4.5, so the zoom becomes 3.75 and the matrix
        // scales by 1.25.
        normalizedScale *= deltaScale;
        if (normalizedScale > upperScale) {
            normalizedScale = upperScale;
            deltaScale = upperScale / origScale;
        } else if (normalizedScale < lowerScale) {
            normalizedScale = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        fixScaleTrans();
    }

    /**
     * View coordinates to image (drawable) coordinates.
     */
    PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(m);
        // Needs a drawable, as getDrawable() is used without a check. With transX -500, the image
        // shown 2000 wide and a drawable 4000 wide, x 500 gives (500 + 500) * 4000 / 2000 = 2000.
        float origW = getDrawable().getIntrinsicWidth();
        float origH = getDrawable().getIntrinsicHeight();
        float finalX = ((x - m[Matrix.MTRANS_X]) * origW) / getImageWidth();
        float finalY = ((y - m[Matrix.MTRANS_Y]) * origH) / getImageHeight();
        if (clipToBitmap) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /**
     * Image (drawable) coordinates to view coordinates.
     */
    PointF transformCoordBitmapToTouch(float bx, float by) {
        matrix.getValues(m);
        float origW = getDrawable().getIntrinsicWidth();
        float origH = getDrawable().getIntrinsicHeight();
        float finalX = m[Matrix.MTRANS_X] + getImageWidth() * (bx / origW);
        float finalY = m[Matrix.MTRANS_Y] + getImageHeight() * (by / origH);
        return new PointF(finalX, finalY);
    }

    private void savePreviousImageValues() {
        // Skipped until the view has a size, so an image set before layout leaves the prev values
        // at zero, and fitImageToView saves them itself later.
        if (matrix != null && viewHeight != 0 && viewWidth != 0) {
            matrix.getValues(m);
            prevMatrix.setValues(m);
            prevMatchViewHeight = matchViewHeight;
            prevMatchViewWidth = matchViewWidth;
            prevViewHeight = viewHeight;
            prevViewWidth = viewWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an image an exact size is still taken, so an image loader can learn the size
        // to load for.
        Drawable drawable = getDrawable();
        // getIntrinsicWidth/Height return -1 for drawables without an intrinsic size; such values
        // count as 0.
        int drawableWidth = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
        int drawableHeight = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
        viewWidth = setViewSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec), drawableWidth);
        viewHeight = setViewSize(MeasureSpec.getMode(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), drawableHeight);
        setMeasuredDimension(viewWidth, viewHeight);
        fitImageToView();
    }

    /**
     * EXACTLY takes the given size, AT_MOST the smaller of it and the drawable size, and
     * UNSPECIFIED the drawable size: AT_MOST 800 with a 500 px drawable gives 500.
     */
    private int setViewSize(int mode, int size, int drawableSize) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(drawableSize, size);
            case MeasureSpec.UNSPECIFIED:
                return drawableSize;
            default:
                return size;
        }
    }

    /**
     * Fits the image to the view by the scale type; once zoomed, keeps the zoom and the point
     * in the centre while the view or image size changes.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        if (matrix == null || prevMatrix == null) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        float scaleX = (float) viewWidth / drawableWidth;
        float scaleY = (float) viewHeight / drawableHeight;
        // Uniform types use one scale for both axes: FIT_CENTER on a 1000x2000 view with a 500x500
        // drawable takes min(2, 4) = 2, leaving 1000 px of vertical space. Types not listed keep
        // separate x and y scales, which stretches the image.
        switch (mScaleType) {
            case CENTER:
                scaleX = scaleY = 1;
                break;
            case CENTER_CROP:
                scaleX = scaleY = Math.max(scaleX, scaleY);
                break;
            case CENTER_INSIDE:
                scaleX = scaleY = Math.min(1, Math.min(scaleX, scaleY));
                break;
            case FIT_CENTER:
                scaleX = scaleY = Math.min(scaleX, scaleY);
                break;
            default:
                break;
        }
        float redundantXSpace = viewWidth - (scaleX * drawableWidth);
        float redundantYSpace = viewHeight - (scaleY * drawableHeight);
        // The fitted image size at zoom 1, 1000x1000 in the example above.
        matchViewWidth = viewWidth - redundantXSpace;
        matchViewHeight = viewHeight - redundantYSpace;
        // A plain fit is done only before the first draw at zoom 1; after that the matrix is
        // rebuilt from prevMatrix so the zoom and centre survive.
        if (normalizedScale == 1 && !imageRenderedAtLeastOnce) {
            matrix.setScale(scaleX, scaleY);
            matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
            normalizedScale = 1;
        } else {
            if (prevMatchViewWidth == 0 || prevMatchViewHeight == 0) {
                savePreviousImageValues();
            }
            prevMatrix.getValues(m);
            // The scale is the fitted scale times the current zoom; the translation taken from
            // prevMatrix is then adjusted per axis.
            m[Matrix.MSCALE_X] = matchViewWidth / drawableWidth * normalizedScale;
            m[Matrix.MSCALE_Y] = matchViewHeight / drawableHeight * normalizedScale;
            float transX = m[Matrix.MTRANS_X];
            float transY = m[Matrix.MTRANS_Y];
            translateMatrixAfterResize(Matrix.MTRANS_X, transX, prevMatchViewWidth * normalizedScale, getImageWidth(), prevViewWidth, viewWidth, drawableWidth);
            translateMatrixAfterResize(Matrix.MTRANS_Y, transY, prevMatchViewHeight * normalizedScale, getImageHeight(), prevViewHeight, viewHeight, drawableHeight);
            matrix.setValues(m);
        }
        fixTrans();
        setImageMatrix(matrix);
    }

    /**
     * Handles one axis in three cases. An image smaller than the view is centred by its x scale.
     * An image that was offset positively, or had no previous size, has its overflow split evenly.
     * Otherwise the fraction of the image at the old view centre is kept: old view 1000, old image
     * 2000 and trans -500 give (500 + 500) / 2000 = 0.5, and with a new image 3000 and view 1500
     * the trans becomes -(1500 - 750) = -750.
     */
    private void translateMatrixAfterResize(int axis, float trans, float prevImageSize, float imageSize, int prevViewSize, int viewSize, int drawableSize) {
        if (imageSize < viewSize) {
            m[axis] = (viewSize - (drawableSize * m[Matrix.MSCALE_X])) * 0.5f;
        } else if (trans > 0 || prevImageSize == 0) {
            m[axis] = -((imageSize - viewSize) * 0.5f);
        } else {
            float percentage = (Math.abs(trans) + (0.5f * prevViewSize)) / prevImageSize;
            m[axis] = -((percentage * imageSize) - (viewSize * 0.5f));
        }
    }

    /**
     * Told after every pan, pinch, fling or zoom-animation step.
     */
    public interface OnTouchImageViewListener {
        void onMove();
    }

    /**
     * Told on a single tap (not part of a double tap).
     */
    public interface onTabInterface {
        void onTabed();
    }
}

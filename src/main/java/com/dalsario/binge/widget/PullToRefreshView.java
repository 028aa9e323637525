/*
 * Pull-to-refresh container that hides an inflated header above its content with a negative top
 * margin and appends a footer after the inflated children, then moves that one margin as the
 * finger drags. onInterceptTouchEvent asks isReadyToPull whether the wrapped AdapterView or
 * ScrollView is at its top or bottom, which also sets pullDirection. onTouchEvent then feeds
 * scaled drag steps to moveHeader or moveFooter, and on release either starts a refresh or snaps
 * the margin back to -headerHeight. While headerState or footerState is LOADING nothing is
 * intercepted, so callers must call onHeaderRefreshComplete or onFooterRefreshComplete once their
 * listener work ends.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class PullToRefreshView extends LinearLayout {

    /**
     * Frame animation taken from the arrow image's background in initHeader; headerRefreshing
     * starts it and onHeaderRefreshComplete stops it.
     */
    public AnimationDrawable animationDrawable;
    private boolean enablePullTorefresh = true;
    private boolean enablePullLoadMore = true;
    /**
     * Fraction of each scaled drag step that reaches the header margin; with the 1.5 factor in
     * onTouchEvent, the margin moves 0.45 pixel per pixel of finger travel.
     */
    private float PULL_RESISTANCE = 0.3f;
    // 1: 下拉刷新, 0: 上拉加载更多
    private int pullDirection;
    /**
     * headerState and footerState hold LOADING, RELEASE_To_REFRESH or 2; LOADING in either one
     * makes isReadyToPull refuse every new pull.
     */
    private int headerState;
    private int footerState;
    private static final int LOADING = 4;
    private static final int RELEASE_To_REFRESH = 3;
    /**
     * Also used as the pull-down value of pullDirection, whose pull-up value is 0.
     */
    private static final int PULL_To_REFRESH = 1;
    /**
     * Raw screen Y of the previous touch point: set on ACTION_DOWN in onInterceptTouchEvent and
     * after each handled move in onTouchEvent, so the first handled move measures from the down
     * point.
     */
    private int lastY;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private LayoutInflater inflater;
    // header view
    private View headerView;
    private TextView headTextView;
    private ImageView arrowImage;
    private String headText;

    private RotateAnimation rotateUpAnimation;//箭头动画
    private RotateAnimation rotateDownAnimation;
    /**
     * Measured once in initHeader; serves both as the hidden resting offset (-headerHeight) and as
     * part of the footer release threshold.
     */
    private int headerHeight;

    // footer view
    private View footerView;
    private ProgressBar footerProgressBar;
    /**
     * Zero until setFooterHeight or initFooter sets it; initFooter uses its default only when this
     * is not positive.
     */
    private int footerHeight;

    private boolean touchDisabled;
    /**
     * Scrollable content found by findScrollableChild; isReadyToPull checks whichever of the two
     * is set.
     */
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    private boolean headNeedAnimation = true;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds two 250 ms linear 180-degree rotations that pivot on the view's own center (type 1
     * with 0.5 means half of its own size) and keep their end state. It then inflates the header;
     * the footer waits for onFinishInflate so that it lands after the XML children.
     */
    private void init() {
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1,
                0.5F);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250L);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1,
                0.5F);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(250L);
        rotateDownAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(getContext());
        initHeader();
    }

    /**
     * Measures a view that has not been laid out yet, so getMeasuredHeight is usable at once. A
     * positive fixed height is measured exactly, wrap_content or match_parent height is measured
     * unconstrained, and the width comes from an unspecified parent spec of 0.
     */
    private void measureView(View paramView) {
        ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
        if (localLayoutParams == null)
            localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int i = ViewGroup.getChildMeasureSpec(0, 0, localLayoutParams.width);
        int j = localLayoutParams.height;
        if (j > 0) {
            j = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);
        } else {
            j = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        paramView.measure(i, j);
    }

    /**
     * Decides whether a drag of detaY (positive means downward) should be taken from the content,
     * and stores the direction in pullDirection as a side effect. An AdapterView is at its top
     * when item 0 is first visible and its top is 0 or within 11 pixels of the padding top. It is
     * at its bottom when the last item is visible and its last child ends inside this view. A
     * ScrollView is at its top at scrollY 0 and at its bottom when its child fits within height
     * plus scrollY. If the AdapterView checks fail, a set ScrollView is still checked.
     */
    private boolean isReadyToPull(int detaY) {
        if (headerState == LOADING || footerState == LOADING)
            return false;
        if (null != adapterView) {
            //是否允许向下拉刷新
            if (detaY > 0) {
                if (!enablePullTorefresh) {
                    return false;
                }
                AdapterView<?> adapterView = this.adapterView;
                //获取子视图
                View childView = adapterView.getChildAt(0);
                // An adapter with no laid-out children gives nothing to pull.
                if (childView == null) {
                    return false;
                }
                //首个可见视图在顶部
                if (adapterView.getFirstVisiblePosition() == 0
                        && childView.getTop() == 0) {
                    pullDirection = PULL_To_REFRESH;
                    return true;
                }
                int top = childView.getTop();
                int padingTop = adapterView.getPaddingTop();
                if ((adapterView.getFirstVisiblePosition() == 0 && Math
                        .abs(top - padingTop) <= 11)) {
                    pullDirection = PULL_To_REFRESH;
                    return true;
                }
            } else if (detaY < 0) {
                if (!enablePullLoadMore) {
                    return false;
                }
                AdapterView<?> adapterView = this.adapterView;

                View childView = adapterView.getChildAt(adapterView
                        .getChildCount() - 1);
                if (childView == null) {
                    return false;
                }
                // Example: item count 20, last visible position 19 and a last child ending at 800
                // in a view 800 high counts as a pull-up.
                if (childView.getBottom() <= getHeight()
                        && adapterView.getLastVisiblePosition() == adapterView
                        .getCount() - 1) {
                    pullDirection = 0;
                    return true;
                }
            }
        }
        if (scrollView != null) {
            ScrollView scrollView = this.scrollView;

            View localView;
            localView = scrollView.getChildAt(0);
            if (detaY > 0 && scrollView.getScrollY() == 0) {
                pullDirection = PULL_To_REFRESH;
                return true;
            } else if (detaY < 0
                    && localView.getMeasuredHeight() <= getHeight()
                    + scrollView.getScrollY()) {
                pullDirection = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Sizes the state text and arrow from screen_w in parts of a 320-wide design; screen_w 640
     * gives a minimum text width of 160 and an arrow of 156 by 120. The header is measured before
     * it is added so that its height can become the negative top margin that hides it above the
     * content.
     */
    private void initHeader() {
        headerView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
        headTextView = (TextView) headerView.findViewById(R.id.head_state_txt);
        headTextView.setMinWidth(BellaTixApplication.getInstance().screen_w * 80 / 320);

        int textSize = Util_ui.getInstance().getTextSizeWithPix(45, BellaTixApplication.getInstance().screen_w);
        headTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        arrowImage = (ImageView) headerView.findViewById(R.id.select_arror);
        arrowImage.setBackgroundResource(R.anim.loading);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
        params.width = BellaTixApplication.getInstance().screen_w * 78 / 320;
        params.height = BellaTixApplication.getInstance().screen_w * 60 / 320;
        arrowImage.setLayoutParams(params);
        // The cast needs R.anim.loading to be an animation-list drawable, otherwise it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) arrowImage.getBackground();
        animationDrawable.setOneShot(false);
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(BellaTixApplication.getInstance().screen_w, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(headerView, headerParams);

    }

    /**
     * Moves the margin, then arms RELEASE_To_REFRESH once the header is fully shown (margin 0 or
     * more). While the header is partly shown it sets the pull label and state 2; at exactly
     * -headerHeight neither branch runs.
     */
    private void moveHeader(int pullDetaY) {
        int i = applyPullOffset(pullDetaY);
        if (i >= 0 && headerState != RELEASE_To_REFRESH) {
            headerState = RELEASE_To_REFRESH;
        } else if (i < 0 && i > -headerHeight) {
            headTextView.setText(R.string.pull_to_refresh_pull_label);
            headerState = 2;
        }

    }


    /**
     * Adds the footer as the last child, full width (-1) and footerHeight tall, defaulting to
     * 50/320 of screen_w, e.g. 100 on a 640 screen. A later setFooterHeight changes the release
     * thresholds but not this view's height.
     */
    private void initFooter() {
        footerView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.progressBar1);
        measureView(footerView);
        if (footerHeight <= 0) {
            footerHeight = BellaTixApplication.getInstance().screen_w * 50 / 320;
        }


        LayoutParams localLayoutParams = new LayoutParams(-1, footerHeight);
        addView(footerView, localLayoutParams);
    }

    /**
     * A pull-up drives the header margin negative; release is armed once its size reaches
     * headerHeight + footerHeight, so a 100 header and 50 footer need a margin of -150 or less.
     */
    private void moveFooter(int pullDetaY) {
        int i = applyPullOffset(pullDetaY);
        if (Math.abs(i) >= headerHeight + footerHeight
                && footerState != RELEASE_To_REFRESH) {
            footerState = RELEASE_To_REFRESH;
        } else if (Math.abs(i) < headerHeight + footerHeight) {
            footerState = 2;
        }
    }

    /**
     * Adds pullOffsetY times PULL_RESISTANCE to the header top margin and returns the new margin,
     * truncated toward zero: -100 with offset 30 becomes -91. Two kinds of move are dropped so a
     * pull cannot cross its resting point: a downward move during pull-up while the margin is
     * within headerHeight of zero, and an upward move during pull-down once the margin is at or
     * below -headerHeight.
     */
    private int applyPullOffset(int pullOffsetY) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        float topMargin = params.topMargin + pullOffsetY * PULL_RESISTANCE;

        if (pullOffsetY > 0 && pullDirection == 0
                && Math.abs(params.topMargin) <= headerHeight) {
            return params.topMargin;
        } else if (pullOffsetY < 0 && pullDirection == 1
                && params.topMargin <= -headerHeight) {
            return params.topMargin;
        } else {
            params.topMargin = (int) topMargin;
            headerView.setLayoutParams(params);
            invalidate();
            return params.topMargin;
        }
    }

    /**
     * Runs after initFooter, so three children means the header, at least one XML child and the
     * footer; the loop stops one short to skip the footer. A later AdapterView or ScrollView
     * replaces an earlier one of the same kind, and finding neither throws.
     */
    private void findScrollableChild() {
        View localView;
        int count = getChildCount();
        if (count < 3)
            throw new IllegalArgumentException(
                    "this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        for (int i = 0; i < count - 1; i++) {
            localView = getChildAt(i);
            if (localView instanceof AdapterView) {
                this.adapterView = ((AdapterView<?>) localView);
            }
            if (localView instanceof ScrollView) {
                this.scrollView = ((ScrollView) localView);
            }
        }
        if (this.adapterView == null && this.scrollView == null)
            throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
    }

    /**
     * Holds the margin at -(headerHeight + footerHeight) so the footer stays in view while
     * loading. LOADING is set before the listener is notified so that further pulls are refused.
     */
    private void startFooterRefresh() {
        footerState = LOADING;
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerProgressBar.setVisibility(VISIBLE);
        if (footerListener != null) {
            footerListener.onFooterRefresh(this);
        }
    }

    private int getHeaderTopMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        return params.topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    //可以调用此方法进行刷新
    public void headerRefreshing() {
        // Margin 0 shows the whole header, and a non-empty text from setmHeadTextStr replaces the
        // default label. LOADING stays set until onHeaderRefreshComplete and blocks new pulls
        // until then.
        headerState = LOADING;
        setHeaderTopMargin(0);
        if (headText != null && !headText.isEmpty())
            headTextView.setText(headText);
        else
            headTextView.setText(R.string.pull_to_refresh_header);
        if (headNeedAnimation) animationDrawable.start();
        if (headerListener != null)
            headerListener.onHeaderRefresh(this);
    }

    public boolean isEnablePullLoadMoreDataStatus() {
        return this.enablePullLoadMore;
    }

    public boolean isEnablePullTorefresh() {
        return this.enablePullTorefresh;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化FootView
        initFooter();
        findScrollableChild();
    }

    /**
     * Returns the margin to -headerHeight, which drops the footer's extra offset, and clears
     * LOADING so pulls work again.
     */
    public void onFooterRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        footerProgressBar.setVisibility(View.GONE);
        footerState = 2;
    }

    /**
     * Hides the header again and clears LOADING; without this call isReadyToPull keeps refusing
     * every pull.
     */
    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        animationDrawable.stop();
        headerState = 2;
    }

    public void onHeaderRefreshComplete(CharSequence subTitle) {
        onHeaderRefreshComplete();
    }

    /**
     * Takes the gesture from the content only on a move that isReadyToPull accepts. lastY stays at
     * the down point until then, so the first move that onTouchEvent sees carries the whole
     * distance dragged so far.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastY = rawY;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaY = rawY - lastY;
                if (isReadyToPull(deltaY)) {
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * On release, a pull-down with the header fully shown starts the header refresh, and a pull-up
     * past headerHeight + footerHeight starts the footer refresh. Any shorter pull snaps back to
     * -headerHeight. pullDirection keeps its last value between gestures.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (touchDisabled)
            return result;
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                if (pullDirection == PULL_To_REFRESH) {
                    if (topMargin >= 0)
                        headerRefreshing();
                    else
                        setHeaderTopMargin(-headerHeight);
                } else if (pullDirection == 0) {
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        startFooterRefresh();
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 向下或向上滑动，HeadView和FootView跟着移动
                int detaY = (rawY - lastY) * 15 / 10;
                if (pullDirection == PULL_To_REFRESH) {
                    LogUtils.i("PullToRefreshView", " pull down!parent view move!");
                    moveHeader(detaY);
                } else if (pullDirection == 0) {
                    LogUtils.i("PullToRefreshView", "pull up!parent view move!");
                    moveFooter(detaY);
                }

                // Updating lastY after every move makes detaY a per-event step rather than a
                // running total.
                lastY = rawY;
                break;
        }

        return super.onTouchEvent(event);

    }


    public void setEnablePullLoadMoreDataStatus(
            boolean enablePullLoadMoreDataStatus) {
        this.enablePullLoadMore = enablePullLoadMoreDataStatus;
    }

    public void setEnablePullTorefresh(boolean enablePullTorefresh) {
        this.enablePullTorefresh = enablePullTorefresh;
    }

    /**
     * Call this before inflation finishes if the footer view should take this height; see
     * initFooter.
     */
    public void setFooterHeight(int paramInt) {
        footerHeight = paramInt;
    }


    /**
     * Turning the animation off hides the arrow, and headerRefreshing then skips starting the
     * frame animation.
     */
    public void setHeadNeedAnimation(boolean headNeedAnimation) {
        this.headNeedAnimation = headNeedAnimation;
        if (!headNeedAnimation) {
            arrowImage.setVisibility(GONE);
        }
    }

    public void setHeadTextColor(int color) {
        if (headTextView != null) {
            headTextView.setTextColor(color);
        }
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    /**
     * Used as the header label on the next headerRefreshing; null or empty falls back to the
     * default string.
     */
    public void setmHeadTextStr(String headTextStr) {
        headText = headTextStr;
    }

    public interface OnFooterRefreshListener {

        void onFooterRefresh(PullToRefreshView paramPullToRefreshView);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView paramPullToRefreshView);
    }

}

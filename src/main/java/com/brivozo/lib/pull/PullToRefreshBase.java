/*
 * A vertical LinearLayout that stacks a zero-height header, the subclass's refreshable view with
 * weight 1, and a zero-height footer, and grows the header or footer as the user drags past the
 * child's edge. onInterceptTouchEvent decides when a drag belongs to this container, and
 * onTouchEvent and pullEvent turn finger travel into visible height and state. Releasing past
 * mHeaderHeight calls setRefreshing and then the listener. The state stays REFRESHING, with every
 * touch left to the child, until onRefreshComplete collapses both ends.
 */
package com.brivozo.lib.pull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivozo.app.R;

/*
 * ----------------------------------------------------------------------------
 * Class: PullToRefreshBase.java
 * Using: 可下拉（顶部）/上拉（底部）刷新的容器，竖直排列：头部、可刷新的View、尾部。
 *        可刷新的View到顶（或到底）后继续拉动，拉出的头部（尾部）超过其内容高度时
 *        松开即调用OnRefreshListener.onRefresh(mode)，并显示"正在加载..."
 *        直到调用onRefreshComplete()。
 *        XML属性见attrs.xml中的PullToRefresh。
 * ----------------------------------------------------------------------------
 */

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * These are bits of mMode, so the attribute may give 3 to allow both directions.
	 */
	public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1; // 从顶部下拉
	public static final int MODE_PULL_UP_TO_REFRESH = 0x2; // 从底部上拉

	static final int PULL_TO_REFRESH = 0; // 拉动中，还未到刷新距离
	static final int RELEASE_TO_REFRESH = 1; // 已到刷新距离，松开即刷新
	static final int REFRESHING = 2; // 刷新中

	static final float FRICTION = 2.0f; // 手指移动距离与头部拉出距离之比

	/**
	 * A move must exceed this platform distance before it counts as a drag.
	 */
	private int mTouchSlop;
	/**
	 * mInitialMotionY is where the current pull started and mLastMotionY is the latest finger
	 * position; pullEvent uses their difference.
	 */
	private float mInitialMotionY;
	private float mLastMotionY;
	/**
	 * Set once a move is claimed for pulling; a new down, a release or a cancel clears it.
	 */
	private boolean mIsBeingDragged = false;

	private int mState = PULL_TO_REFRESH;
	private int mMode = MODE_PULL_DOWN_TO_REFRESH;
	private int mCurrentMode; // 本次拉动的方向

	T mRefreshableView;

	private View mHeaderLayout;
	private TextView mHeaderText;
	private ProgressBar mHeaderProgress;
	private View mFooterLayout;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;
	private int mHeaderHeight; // 头部（尾部）内容高度，拉出超过它即可松开刷新

	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// When the attribute is absent, only pulling down is allowed.
		mMode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN_TO_REFRESH);

		// 头部
		mHeaderLayout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		mHeaderText = (TextView) mHeaderLayout.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) mHeaderLayout.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText.setText(R.string.pull_to_refresh_pull_down_label);
		// The header is measured before it is added because it is attached at height 0. The footer
		// inflates the same layout, so this height serves both ends.
		mHeaderLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		mHeaderHeight = mHeaderLayout.getMeasuredHeight();
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		// 可刷新的View
		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the child take all the space the header and footer leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		// 尾部
		mFooterLayout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		mFooterText = (TextView) mFooterLayout.findViewById(R.id.pull_to_refresh_text);
		mFooterProgress = (ProgressBar) mFooterLayout.findViewById(R.id.pull_to_refresh_progress);
		mFooterText.setText(R.string.pull_to_refresh_pull_up_label);
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		a.recycle();
	}

	/**
	 * 创建被包在其中的可刷新View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 可刷新的View是否已在顶部
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * 可刷新的View是否已在底部
	 */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 刷新结束，收起头部（尾部）
	 */
	public final void onRefreshComplete() {
		// Back in PULL_TO_REFRESH, touches are handled again. Both ends are reset because either
		// may have been pulled.
		mState = PULL_TO_REFRESH;
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText(R.string.pull_to_refresh_pull_down_label);
		setVisibleHeight(mHeaderLayout, 0);
		mFooterProgress.setVisibility(View.GONE);
		mFooterText.setText(R.string.pull_to_refresh_pull_up_label);
		setVisibleHeight(mFooterLayout, 0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, the container neither intercepts nor handles touches, so the child
		// scrolls normally.
		if (mState == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = mInitialMotionY = event.getY();
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					float y = event.getY();
					// dy is measured from the last position, not the down position, because a move
					// in a direction that can't pull moves that point forward below.
					float dy = y - mLastMotionY;
					if (Math.abs(dy) > mTouchSlop) {
						// A drag is claimed only if the direction is enabled in mMode and matches
						// the motion (positive dy pulls down) and the child sits at that edge.
						if ((mMode & MODE_PULL_DOWN_TO_REFRESH) != 0 && dy > 0 && isReadyForPullDown()) {
							mCurrentMode = MODE_PULL_DOWN_TO_REFRESH;
							mIsBeingDragged = true;
							// Restarting from y keeps the slop distance out of the pulled height.
							mLastMotionY = mInitialMotionY = y;
						} else if ((mMode & MODE_PULL_UP_TO_REFRESH) != 0 && dy < 0 && isReadyForPullUp()) {
							mCurrentMode = MODE_PULL_UP_TO_REFRESH;
							mIsBeingDragged = true;
							mLastMotionY = mInitialMotionY = y;
						} else {
							mLastMotionY = y;
						}
					}
				}
				break;
			default:
				// Any other action, such as up or cancel, ends a drag.
				mIsBeingDragged = false;
				break;
		}
		// Returning true takes the rest of the gesture from the child and sends it to
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mState == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 子View没有接收的按下事件（如列表为空时），在可拉动时由本容器接收
				if (isReadyForPullDown() || isReadyForPullUp()) {
					mLastMotionY = mInitialMotionY = event.getY();
					// The container must claim the down to receive the moves that follow.
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					// 按下事件由本容器接收时，在这里判断拉动方向
					onInterceptTouchEvent(event);
				}
				if (mIsBeingDragged) {
					mLastMotionY = event.getY();
					// Each move recomputes the height from the start point, so moving back shrinks
					// the header or footer.
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// Only a pull that reached mHeaderHeight refreshes; a shorter one collapses
					// through onRefreshComplete.
					if (mState == RELEASE_TO_REFRESH) {
						// The state becomes REFRESHING before the listener runs. Touches stay
						// ignored until onRefreshComplete is called, even when no listener is set.
						setRefreshing();
						if (mOnRefreshListener != null) {
							mOnRefreshListener.onRefresh(mCurrentMode);
						}
					} else {
						onRefreshComplete();
					}
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * 按手指移动距离拉出头部（尾部）并更新提示
	 */
	private void pullEvent() {
		int distance;
		View layout;
		TextView text;
		if (mCurrentMode == MODE_PULL_UP_TO_REFRESH) {
			// Travel is clamped at 0, so moving past the start gives no negative height, and is
			// then divided by FRICTION; e.g. 150 px of finger travel gives 75 px, which with a 60
			// px mHeaderHeight means RELEASE_TO_REFRESH.
			distance = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			layout = mFooterLayout;
			text = mFooterText;
		} else {
			distance = Math.round(Math.max(mLastMotionY - mInitialMotionY, 0) / FRICTION);
			layout = mHeaderLayout;
			text = mHeaderText;
		}
		setVisibleHeight(layout, distance);
		if (distance >= mHeaderHeight) {
			mState = RELEASE_TO_REFRESH;
			text.setText(R.string.pull_to_refresh_release_label);
		} else {
			mState = PULL_TO_REFRESH;
			text.setText(mCurrentMode == MODE_PULL_UP_TO_REFRESH ? R.string.pull_to_refresh_pull_up_label
					: R.string.pull_to_refresh_pull_down_label);
		}
	}

	/**
	 * 头部（尾部）停在内容高度，显示"正在加载..."
	 */
	private void setRefreshing() {
		mState = REFRESHING;
		if (mCurrentMode == MODE_PULL_UP_TO_REFRESH) {
			// The pulled end settles at exactly its content height while the refresh runs.
			setVisibleHeight(mFooterLayout, mHeaderHeight);
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterText.setText(R.string.pull_to_refresh_refreshing_label);
		} else {
			setVisibleHeight(mHeaderLayout, mHeaderHeight);
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
		}
	}

	private void setVisibleHeight(View layout, int height) {
		// The header and footer are shown or hidden only through this layout height; they are
		// never removed.
		ViewGroup.LayoutParams lp = layout.getLayoutParams();
		lp.height = height;
		layout.setLayoutParams(lp);
	}

	public static interface OnRefreshListener {
		/**
		 * @param mode 1:从顶部下拉，2:从底部上拉
		 */
		public void onRefresh(int mode);
	}
}

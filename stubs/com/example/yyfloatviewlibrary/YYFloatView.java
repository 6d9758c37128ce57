// Stand-in for the maker's yyfloatviewlibrary (not served by any registry): the floating window itself,
// a view in the WindowManager that follows a drag and reports the new place, or reports a tap.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class YYFloatView extends FrameLayout {
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final FloatType mFloatType;
    private final OnMoveListener mOnMoveListener;
    private final OnViewClickListener mOnViewClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownParamX, mDownParamY;
    private boolean mMoved;

    YYFloatView(Context context, View view, int startX, int startY, FloatType floatType,
                OnMoveListener onMoveListener, OnViewClickListener onViewClickListener) {
        super(context);
        addView(view);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mFloatType = floatType;
        mOnMoveListener = onMoveListener;
        mOnViewClickListener = onViewClickListener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = startX;
        mParams.y = startY;
    }

    void show() {
        mWindowManager.addView(this, mParams);
    }

    void remove() {
        mWindowManager.removeView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down(event);
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && dragged(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mFloatType == FloatType.Move && dragged(event)) {
                    mParams.x = mDownParamX + (int) (event.getRawX() - mDownX);
                    mParams.y = mDownParamY + (int) (event.getRawY() - mDownY);
                    mWindowManager.updateViewLayout(this, mParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved && mOnMoveListener != null) {
                    mOnMoveListener.onMove(mParams.x, mParams.y);
                } else if (!mMoved && mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(mFloatType.toString(), this);
                }
                break;
        }
        return true;
    }

    private void down(MotionEvent event) {
        mDownX = event.getRawX();
        mDownY = event.getRawY();
        mDownParamX = mParams.x;
        mDownParamY = mParams.y;
        mMoved = false;
    }

    private boolean dragged(MotionEvent event) {
        mMoved |= Math.abs(event.getRawX() - mDownX) > mTouchSlop || Math.abs(event.getRawY() - mDownY) > mTouchSlop;
        return mMoved;
    }

    public enum FloatType {
        Move
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    public interface OnViewClickListener {
        void onClick(String showViewType, View view);
    }
}

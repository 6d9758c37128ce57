// Stand-in for the maker's yyfloatviewlibrary (not served by any registry): builds floating windows and
// removes them by tag.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mFloatViews = new HashMap<>();

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public void destroy(String tag) {
        YYFloatView floatView = mFloatViews.remove(tag);
        if (floatView != null) {
            floatView.remove();
        }
    }

    public Bulider getBulider(Context context) {
        return new Bulider(context);
    }

    public class Bulider {
        private final Context mContext;
        private String mTag;
        private int mStartX, mStartY;
        private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.Move;
        private View mView;
        private long mShowDuration = -1;
        private YYFloatView.OnMoveListener mOnMoveListener;
        private YYFloatView.OnViewClickListener mOnViewClickListener;

        Bulider(Context context) {
            mContext = context;
        }

        public Bulider setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Bulider setStartX(int startX) {
            mStartX = startX;
            return this;
        }

        public Bulider setStartY(int startY) {
            mStartY = startY;
            return this;
        }

        public Bulider setFloatType(YYFloatView.FloatType floatType) {
            mFloatType = floatType;
            return this;
        }

        public Bulider setView(View view) {
            mView = view;
            return this;
        }

        /** How long the window stays, in milliseconds; -1 keeps it until it is destroyed. */
        public Bulider setShowDuration(long showDuration) {
            mShowDuration = showDuration;
            return this;
        }

        public Bulider setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
            mOnMoveListener = onMoveListener;
            return this;
        }

        public Bulider setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
            mOnViewClickListener = onViewClickListener;
            return this;
        }

        public void build() {
            destroy(mTag);
            final YYFloatView floatView = new YYFloatView(mContext, mView, mStartX, mStartY, mFloatType, mOnMoveListener, mOnViewClickListener);
            mFloatViews.put(mTag, floatView);
            floatView.show();
            if (mShowDuration > 0) {
                floatView.postDelayed(() -> {
                    if (mFloatViews.get(mTag) == floatView) {
                        destroy(mTag);
                    }
                }, mShowDuration);
            }
        }
    }
}

// Stand-in for the maker's yyviewsdklibrary (not served by any registry): a row with a name (yyTitle)
// and a detail (yyDetail) that reports a tap.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(40, 40, 40, 40);
        setBackgroundColor(Color.WHITE);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        TextView name = new TextView(context);
        name.setText(array.getString(R.styleable.YYView_yyTitle));
        name.setTextColor(Color.BLACK);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(array.getString(R.styleable.YYView_yyDetail));
        mDetail.setTextColor(Color.DKGRAY);
        addView(mDetail);
        array.recycle();
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(listener::onItemClick);
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isCheck);
    }
}

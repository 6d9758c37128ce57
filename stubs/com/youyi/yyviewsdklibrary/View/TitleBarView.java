// Stand-in for the maker's yyviewsdklibrary (not served by any registry): a title bar with a back word,
// the title and a menu word, read from the layout's yyBack, yyTitle and yyMenu.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        mBack = addLabel(array.getString(R.styleable.YYView_yyBack), 0);
        mTitle = addLabel(array.getString(R.styleable.YYView_yyTitle), 1);
        mMenu = addLabel(array.getString(R.styleable.YYView_yyMenu), 0);
        array.recycle();
        mTitle.setVisibility(VISIBLE);
    }

    private TextView addLabel(String text, float weight) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(weight > 0 ? 18 : 15);
        label.setGravity(Gravity.CENTER);
        label.setPadding(30, 36, 30, 36);
        label.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        addView(label, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return label;
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(listener::onBackClick);
        mTitle.setOnClickListener(listener::onTitleClick);
        mMenu.setOnClickListener(listener::onMenuClick);
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}

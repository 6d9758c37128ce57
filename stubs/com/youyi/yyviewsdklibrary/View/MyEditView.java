// Stand-in for the maker's yyviewsdklibrary (not served by any registry): a labelled edit field
// (label yyTitle, hint yyHint).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class MyEditView extends LinearLayout {
    private final EditText mEdit;

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(40, 10, 40, 10);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        TextView label = new TextView(context);
        label.setText(array.getString(R.styleable.YYView_yyTitle));
        label.setTextColor(Color.BLACK);
        addView(label);
        mEdit = new EditText(context);
        mEdit.setHint(array.getString(R.styleable.YYView_yyHint));
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        array.recycle();
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    public String getText() {
        return mEdit.getText().toString();
    }
}

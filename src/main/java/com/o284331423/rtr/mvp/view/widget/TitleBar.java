package com.o284331423.rtr.mvp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.o284331423.rtr.R;

/**
 * A title bar: a centred title and a back control on the left.
 */
public class TitleBar extends FrameLayout {
    private final TextView mBack;
    private final TextView mTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mBack = findViewById(R.id.title_bar_back);
        mTitle = findViewById(R.id.title_bar_title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The back control shows only with a listener. */
    public void setOnBackClickListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        mBack.setVisibility(listener == null ? GONE : VISIBLE);
    }
}

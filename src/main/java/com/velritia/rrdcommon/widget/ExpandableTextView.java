/*
 * Lays out a text block with a toggle label below it. Text longer than five lines is cut to five
 * lines until the toggle is tapped. setText shows the full text, waits one layout pass to learn
 * the line count, and only then shows the toggle and applies the collapsed state. Each tap on the
 * toggle flips collapsed and reapplies the line limit and label.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * 可展开/收起的文本: 超过 MAX_COLLAPSED_LINES 行时只显示前几行, 点"全文"展开, 点"收起"收起
 * (正文 TextView 的 id 为 expandable_text)
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView tvText;
    private final TextView tvToggle;
    /**
     * True shows at most five lines with the label "全文". False shows all lines with the label
     * "收起".
     */
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.expandable_text_view, this);
        tvText = findViewById(R.id.expandable_text);
        tvToggle = findViewById(R.id.expand_collapse);
        tvToggle.setOnClickListener(v -> {
            collapsed = !collapsed;
            applyState();
        });
    }

    public void setText(CharSequence text) {
        // Each new text starts collapsed. The line limit is lifted first so getLineCount reports
        // the full text length.
        collapsed = true;
        tvText.setMaxLines(Integer.MAX_VALUE);
        tvText.setText(text);
        tvToggle.setVisibility(GONE);
        // The line count is only known after layout, so the check runs on the next pass. Text of
        // five lines or fewer keeps the toggle hidden and is never cut.
        tvText.post(() -> {
            if (tvText.getLineCount() > MAX_COLLAPSED_LINES) {
                tvToggle.setVisibility(VISIBLE);
                applyState();
            }
        });
    }

    private void applyState() {
        tvText.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        tvToggle.setText(collapsed ? "全文" : "收起");
    }
}

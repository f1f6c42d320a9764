/*
 * Stand-in for the CircleView library (not served here): a view that draws a filled circle with
 * its title text in the middle.
 */
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String titleText = "";

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours and text size here are fixed and attrs is not read, unlike the library,
        // which takes them from XML attributes.
        circlePaint.setColor(Color.rgb(0x6A, 0x1B, 0x9A));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        invalidate();
    }

    public String getTitleText() {
        return titleText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawCircle(x, y, Math.min(x, y), circlePaint);
        canvas.drawText(titleText, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

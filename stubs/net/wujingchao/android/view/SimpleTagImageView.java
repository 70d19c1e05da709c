/*
 * Stand-in for SimpleTagImageView (net.wujingchao.android.view, not served by the registry): an
 * ImageView that draws a short tag text on a coloured band across its top-left corner.
 */
package net.wujingchao.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the tag text on a red band turned 45 degrees across the top-left corner; attrs only reach
 * ImageView, so colours and size are fixed, unlike the library's XML attributes.
 */
public class SimpleTagImageView extends ImageView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tagText;

    public SimpleTagImageView(Context context) {
        this(context, null);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setTagText(String text) {
        tagText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagText == null || tagText.isEmpty()) {
            return;
        }
        float band = textPaint.getTextSize() * 1.6f;
        float offset = band * 1.5f;
        canvas.save();
        canvas.rotate(-45, offset, offset);
        canvas.drawRect(offset - 2 * band, offset - band / 2, offset + 2 * band, offset + band / 2, bandPaint);
        canvas.drawText(tagText, offset, offset + textPaint.getTextSize() / 3, textPaint);
        canvas.restore();
    }
}

/*
 * Stand-in for MultiActionTextView (com.ajra.multiactiontextview, not served by the registry):
 * makes parts of one text clickable, each calling its own listener with its InputObject.
 */
package com.ajra.multiactiontextview;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class MultiActionTextView {

    private MultiActionTextView() {
    }

    /** Marks the object's span of its builder as a clickable, underlined link. */
    public static void addActionOnTextViewWithLink(final InputObject inputObject) {
        inputObject.getStringBuilder().setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                inputObject.getMultiActionTextviewClickListener().onTextClick(inputObject);
            }
        }, inputObject.getStartSpan(), inputObject.getEndSpan(), 0);
    }

    /** Shows the builder in the text view with its links in the given colour, and clickable. */
    public static void setSpannableText(TextView textView, CharSequence text, int linkColor) {
        textView.setText(text);
        textView.setLinkTextColor(linkColor);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/*
 * Puts colour spans, and click spans for links that have a listener, on a copy of a text view's
 * text, then sets that copy back. A link movement method is installed only when some link is
 * clickable, so text with plain colours keeps its usual touch handling.
 */
package com.talretix.preparationtools.utils.linkbuilder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the links in a text view's text. The links are looked for in their order, each after the
 * one before, so "A回复B：text" marks each part once.
 */
public class LinkBuilder {
	private final TextView textView;
	private final List<Link> links = new ArrayList<Link>();

	private LinkBuilder(TextView textView) {
		this.textView = textView;
	}

	public static LinkBuilder on(TextView textView) {
		return new LinkBuilder(textView);
	}

	public LinkBuilder addLinks(List<Link> links) {
		this.links.addAll(links);
		return this;
	}

	public void build() {
		SpannableString text = new SpannableString(textView.getText());
		String plain = text.toString();
		int from = 0;
		boolean clickable = false;
		for (final Link link : links) {
			if (link.text == null || link.text.length() == 0) {
				continue;
			}
			// An empty link, or one not found, is skipped without moving the search point, so
			// later links are still looked for after the last match.
			int start = plain.indexOf(link.text, from);
			if (start < 0) {
				continue;
			}
			int end = start + link.text.length();
			from = end;
			text.setSpan(new ForegroundColorSpan(link.textColor), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (link.clickListener != null) {
				clickable = true;
				// A text view has one highlight colour, so the last clickable link sets it for all
				// of them: alpha 0.5 gives argb(127, r, g, b) of that link's colour.
				textView.setHighlightColor(Color.argb((int) (link.highlightAlpha * 255), Color.red(link.textColor),
						Color.green(link.textColor), Color.blue(link.textColor)));
				text.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						link.clickListener.onClick(link.text);
					}

					@Override
					public void updateDrawState(TextPaint paint) {
						// Draws the span in the link's own colour and underline setting, in place
						// of the view's default link style.
						paint.setColor(link.textColor);
						paint.setUnderlineText(link.underlined);
					}
				}, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(text);
		if (clickable) {
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
}

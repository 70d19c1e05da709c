package com.talretix.preparationtools.utils.linkbuilder;

/** A piece of a text view's text to be shown in its own colour, and to be tapped where it has a click listener. */
public class Link {

	public interface OnClickListener {
		void onClick(String clickedText);
	}

	final String text;
	int textColor;
	float highlightAlpha;
	boolean underlined = true;
	OnClickListener clickListener;

	public Link(String text) {
		this.text = text;
	}

	public Link setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}

	/** The tapped link's background: its text colour at this opacity. */
	public Link setHighlightAlpha(float highlightAlpha) {
		this.highlightAlpha = highlightAlpha;
		return this;
	}

	public Link setUnderlined(boolean underlined) {
		this.underlined = underlined;
		return this;
	}

	public Link setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}
}

package com.talretix.preparationtools.utils.imagegallery;

/** Which colour of a picture's palette the gallery takes for its background. */
public enum PaletteColorType {
	LIGHT_VIBRANT
}

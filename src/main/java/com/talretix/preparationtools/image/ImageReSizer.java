/*
 * Resizer that is built on the first getInstance call. Later calls return that same instance.
 */
package com.talretix.preparationtools.image;

import in.srain.cube.image.impl.DefaultImageReSizer;

public class ImageReSizer extends DefaultImageReSizer {

    /**
     * Thumbnail sizes in ascending order.
     */
    private static final int[] thumbSizes = new int[]{110, 150, 170, 220, 240, 290,
            450, 580, 620, 790};
    private static ImageReSizer instance = null;
    private static String thumbTag = "thumb";
    private static String separator = "_";
    private static String extensionDot = ".";

    public static ImageReSizer getInstance() {
        if (instance == null) {
            instance = new ImageReSizer();
        }
        return instance;
    }


}

/*
 * Builds one ordered table from each smiley key to its drawable when the class loads. addSmiles
 * and getSmiledText use it to lay images over keys in text, containsKey uses it to test a single
 * string, and getExpressionNames uses its size to number the grid.
 */
package com.talretix.preparationtools.easemob.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.talretix.preparationtools.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat smileys: each has a key written in the text (the public fields, named after their
 * images ee_1...) and an image that stands for the key wherever the text is shown.
 */
public class SmileUtils {
    public static final String ee_1 = "[微笑]";
    public static final String ee_2 = "[大笑]";
    public static final String ee_3 = "[眨眼]";
    public static final String ee_4 = "[惊讶]";
    public static final String ee_5 = "[吐舌]";
    public static final String ee_6 = "[酷]";
    public static final String ee_7 = "[生气]";
    public static final String ee_8 = "[害羞]";
    public static final String ee_9 = "[流泪]";
    public static final String ee_10 = "[再见]";
    public static final String ee_11 = "[点赞]";
    public static final String ee_12 = "[玫瑰]";

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * A LinkedHashMap keeps insertion order, so iteration runs from ee_1 to ee_12 in the order the
     * static block adds them.
     */
    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<Pattern, Integer>();

    static {
        addPattern(ee_1, R.drawable.ee_1);
        addPattern(ee_2, R.drawable.ee_2);
        addPattern(ee_3, R.drawable.ee_3);
        addPattern(ee_4, R.drawable.ee_4);
        addPattern(ee_5, R.drawable.ee_5);
        addPattern(ee_6, R.drawable.ee_6);
        addPattern(ee_7, R.drawable.ee_7);
        addPattern(ee_8, R.drawable.ee_8);
        addPattern(ee_9, R.drawable.ee_9);
        addPattern(ee_10, R.drawable.ee_10);
        addPattern(ee_11, R.drawable.ee_11);
        addPattern(ee_12, R.drawable.ee_12);
    }

    private static void addPattern(String key, int resource) {
        // Pattern.quote makes the brackets and every other character of the key literal, so the
        // pattern matches the key text itself rather than a character class.
        emoticons.put(Pattern.compile(Pattern.quote(key)), resource);
    }

    /** The names of the smiley fields, in order, for the smiley grid. */
    public static String[] getExpressionNames() {
        String[] names = new String[emoticons.size()];
        for (int i = 0; i < names.length; i++) {
            // Names come from position alone: with 12 entries this gives ee_1 to ee_12. Entries
            // must keep being added in that order for each name to match its key and image.
            names[i] = "ee_" + (i + 1);
        }
        return names;
    }

    /** Puts an image span over each smiley key in the text; returns whether it added any. */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Image spans lying wholly inside the match are removed so the new span does not
                // stack on them. A span reaching past the match means the key sits under a larger
                // image, and that match is left alone.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    /**
     * Copies the text into a new Spannable from the shared factory and adds the images; whether
     * any were added is not returned.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }

    public static boolean containsKey(String key) {
        for (Pattern pattern : emoticons.keySet()) {
            // matches() needs the whole string to be one key: ee_1 on its own gives true, while
            // ee_1 followed by a space gives false.
            if (pattern.matcher(key).matches()) {
                return true;
            }
        }
        return false;
    }
}

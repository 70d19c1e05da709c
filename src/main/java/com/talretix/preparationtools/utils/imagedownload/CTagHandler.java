package com.talretix.preparationtools.utils.imagedownload;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;

import org.xml.sax.XMLReader;

public class CTagHandler implements Html.TagHandler {

    private Context context;

    public CTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase().equals("img")) {

            // The ImageSpan on the last character of output is taken as the current image. A click
            // span over that same one-character range makes it tappable.
            int len = output.length();
            // 获取src的地址
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();

            // url处理变成Span
            CTagHandler$ImageClick vgClick= new CTagHandler$ImageClick(context, imgURL);

            // 使自身获得点击事件
            output.setSpan(vgClick, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}

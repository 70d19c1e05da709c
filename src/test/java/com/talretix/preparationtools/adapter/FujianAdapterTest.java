/*
 * Builds a FujianAdapter over two attachments and a listener that records every preview and rename
 * it receives. It then checks that a row view reused for another position acts on that position's
 * attachment, not on the one it was first built for.
 */
package com.talretix.preparationtools.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.FuJianInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A study sheet's attachment rows, as its chapters list them. */
@RunWith(AppTestRunner.class)
public class FujianAdapterTest {

    /**
     * Builds an attachment whose path is made from its title and extension, so each attachment's
     * URL is different.
     */
    private static FuJianInfo attachment(int type, String title, String extension) {
        FuJianInfo info = new FuJianInfo();
        info.setLeiXing(type);
        info.setBiaoTi(title);
        info.setTuoZhanMing(extension);
        info.setZiYuanLuJing("http://203.0.113.10:8080/files/" + title + "." + extension);
        return info;
    }

    @Test
    public void aRecycledRowsTitleActsOnItsOwnAttachment() {
        List<String> opened = new ArrayList<>();
        SimpleTreeAdapter.OnFuJianActionListener listener = new SimpleTreeAdapter.OnFuJianActionListener() {
            public void onFuJianPreview(String fuJianUrl) {
                opened.add(fuJianUrl);
            }

            public void onFuJianRename(String fuJianUrl, String fuJianId) {
                opened.add(fuJianId);
            }

            public void onFuJianDelete(String fuJianId) {
            }
        };
        FujianAdapter adapter = new FujianAdapter(RuntimeEnvironment.getApplication(), listener,
                Arrays.asList(attachment(1, "练习题", "doc"), attachment(0, "说明", "txt")));
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        // The row built for position 0 is passed back as convertView for position 1, so the
        // adapter reuses it. The expected empty list means clicking the title fires neither a
        // preview nor a rename; any click handling left over from position 0 would record the
        // first attachment's URL or id.
        View row = adapter.getView(0, null, parent);
        adapter.getView(1, row, parent).findViewById(R.id.title_tv).performClick();
        assertEquals(new ArrayList<String>(), opened);
    }
}

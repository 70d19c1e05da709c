/*
 * Checks that the about-us screen shows the title and body from the first row of the gateway's
 * "aboutUs" seed table, which the test reads straight from a new Store. It starts the activity,
 * runs the main looper until the title fills in, then compares both text views with that row's
 * fields.
 */
package com.talretix.preparationtools.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AboutUs;

import gateway.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheGatewaysTitleAndText() throws InterruptedException {
        JSONObject page = new Store().table("aboutUs").get(0); // the seed the gateway answers from
        Activity_AboutUs activity = Robolectric.buildActivity(Activity_AboutUs.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_title_wm);
        TextView content = (TextView) activity.findViewById(R.id.tv_content);

        // Polls at most 3000 times with a 10 ms sleep, so the reply gets about 30 s. Each idle
        // runs the posted callback that sets the text, and the loop stops once the title is
        // non-empty.
        for (int i = 0; i < 3000 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(page.getString("biaoTi"), title.getText().toString());
        assertEquals(page.getString("neiRong"), content.getText().toString());
    }
}

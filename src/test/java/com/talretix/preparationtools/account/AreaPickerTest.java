/*
 * Walks the three pickers by hand, taking the first row of each, then passes each screen's result
 * back up the chain and checks that the province screen returns one address joining the three
 * picks and closes. Each picker loads its rows asynchronously, so pickFirst waits for them before
 * clicking.
 */
package com.talretix.preparationtools.account;

import static com.talretix.preparationtools.TestSupport.start;
import static com.talretix.preparationtools.TestSupport.waitFor;
import static com.talretix.preparationtools.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_City_New;
import com.talretix.preparationtools.activity.Activity_District;
import com.talretix.preparationtools.activity.Activity_Province;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 14's area picker: province, then its cities, then the city's districts, as one address. */
@RunWith(AppTestRunner.class)
public class AreaPickerTest {

    /**
     * Starts the picker with the intent the previous screen sent, waits until its list has at
     * least one row, then clicks row 0; the caller checks what that click started.
     */
    private static <T extends Activity> T pickFirst(Class<T> type, Intent intent) throws Exception {
        T picker = start(type, intent);
        ListView list = (ListView) picker.findViewById(R.id.lv_list);
        waitFor(type.getSimpleName() + " rows", () -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        return picker;
    }

    @Test
    public void provinceCityDistrictMakeTheAddress() throws Exception {
        Activity_Province province = pickFirst(Activity_Province.class, new Intent());
        Intent toCity = waitForStart(province, Activity_City_New.class);
        assertEquals(1L, toCity.getLongExtra("provinceID", 0));
        Activity_City_New city = pickFirst(Activity_City_New.class, toCity);
        Intent toDistrict = waitForStart(city, Activity_District.class);
        Activity_District district = pickFirst(Activity_District.class, toDistrict);

        // The screens were built separately, so results are handed back by hand, innermost first:
        // the district's goes to the city, then the city's, which now holds the district, goes to
        // the province.
        shadowOf(city).receiveResult(toDistrict, shadowOf(district).getResultCode(), shadowOf(district).getResultIntent());
        shadowOf(province).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(province).getResultCode());
        assertEquals("浙江省 杭州市 西湖区", shadowOf(province).getResultIntent().getStringExtra("address"));
        assertTrue(province.isFinishing());
    }
}

package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.SplashItemFragment1;
import com.talretix.preparationtools.fragment.SplashItemFragment2;

/**
 * 启动页: the guide pages, image pages first and SplashItemFragment2 last, whose button opens
 * MainActivity.
 */
public class SplashActivity extends FragmentActivity {
    /** Image pages shown by SplashItemFragment1 before the last page. */
    private static final int IMAGE_PAGES = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_splash);
        // All pages are made at once, so the last page's button is there from the start.
        pager.setOffscreenPageLimit(IMAGE_PAGES);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < IMAGE_PAGES ? SplashItemFragment1.newInstance(position)
                        : SplashItemFragment2.newInstance(position);
            }

            @Override
            public int getCount() {
                return IMAGE_PAGES + 1;
            }
        });
    }
}

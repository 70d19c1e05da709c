/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by the registry): a
 * ViewPager of pages made by a CBPageItemUpdateListener, a row of indicator dots, and a timer that
 * turns to the next page (wrapping round) while turning is on.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ConvenientBanner extends FrameLayout {

    /** Page transformers; the default one moves pages side by side with no extra effect. */
    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBPageItemUpdateListener pageItemUpdateListener;
    private int pageCount;
    private int[] indicatorImages;
    private long turningInterval;
    private boolean turning;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (turning && pageCount > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageCount);
                handler.postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = (View) pageItemUpdateListener.onPageItemUpdate(container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ConvenientBanner setPageItemUpdateListener(CBPageItemUpdateListener listener) {
        pageItemUpdateListener = listener;
        return this;
    }

    /** Sets the number of pages and rebuilds them through the listener. */
    public ConvenientBanner setPageCount(int count) {
        pageCount = count;
        viewPager.getAdapter().notifyDataSetChanged();
        buildIndicators();
        return this;
    }

    /** Two drawables: a dot for the other pages and one for the page shown. */
    public ConvenientBanner setPageIndicator(int[] images) {
        indicatorImages = images;
        buildIndicators();
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer is the pager's own sliding, so no transformer is installed.
        viewPager.setPageTransformer(false, null);
        return this;
    }

    /** Turns to the next page every interval milliseconds until stopTurning(). */
    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        turningInterval = interval;
        turning = true;
        handler.postDelayed(turnPage, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnPage);
    }

    private void buildIndicators() {
        indicatorRow.removeAllViews();
        if (indicatorImages == null) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            indicatorRow.addView(dot);
        }
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (indicatorImages == null) {
            return;
        }
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i))
                    .setImageResource(indicatorImages[i == position ? 1 : 0]);
        }
    }
}

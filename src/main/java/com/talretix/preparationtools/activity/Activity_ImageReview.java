/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent and lets the
 * user save the current image to a local directory. initData first runs initViews2, which binds
 * the views, wires the page, tap and save listeners, and reads the URL list and starting index.
 * setupPager then builds an ImagePagerAdapter over that list. The page-change listener keeps
 * currentPosition and the "n/total" indicator in step, and the save handler reads currentPosition
 * to pick which URL to download. Every page uses the shared placeholderDrawable for both loading
 * and error states, and onDestroy releases it.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.imagegallery.PaletteColorType;
import com.talretix.preparationtools.view.imageshow.HackyViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Activity_ImageReview extends BaseActivity{
	


	private ImagePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Every page's Picasso request uses this as both placeholder and error image; it is created in
	 * initViews2 and released in onDestroy.
	 */
	Drawable placeholderDrawable;
	TextView pageIndicator;
	ArrayList<String> imageUrls;
	/**
	 * Index of the page on screen; it starts from the intent's CurrentPosition extra (default 0)
	 * and is updated in onPageSelected, so the save button acts on the visible image.
	 */
	int currentPosition ;
	private PaletteColorType paletteType;
	private Context context;
	private ImageView saveButton;
	
	/**
	 * The save click handler writes this just before the download starts, and
	 * downloadListener.onFinish reads it to build the toast text.
	 */
	String savePath;
	
	@Override
	protected int getTintColor() {
		return super.getResources().getColor(android.R.color.transparent);
	}
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_imagereview);
	}

	@Override
	public void onClick(View v) {
	}

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title bar is removed before super.onCreate because requestWindowFeature must be
        // called before any content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * True only when the pager is a HackyViewPager, the one type whose lock state is saved;
     * instanceof is also false for null.
     */
    private boolean isPagerLocked(){
        return viewPager != null && viewPager instanceof HackyViewPager;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (isPagerLocked()){
            outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    
    
    private void initViews2(){
    	context = this;
        // Context.getDrawable(int) is used only above API level 21; level 21 and below use
        // Resources.getDrawable instead.
        if(Build.VERSION.SDK_INT>21){
            placeholderDrawable = context.getDrawable(R.drawable.morentu);
        }
        else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.morentu);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (TextView) findViewById(R.id.text_index);
        saveButton = (ImageView) findViewById(R.id.save);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based label: position 2 of 5 URLs
                // shows "3/5".
                pageIndicator.setText((position + 1) + "/" + imageUrls.size());
                currentPosition = position;
            }
        });
        
        // Tapping the pager itself closes the viewer.
        viewPager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The target file is Constants.markerDirectory plus the file name FileUtil takes
				// from the current URL; the path is kept in the field so the listener can report
				// it.
				savePath =Constants.markerDirectory+"/"+ FileUtil.getFileName(imageUrls.get(currentPosition));
				
				 // The download runs on a new thread so the click handler returns at once;
				 // DownloadTask reports back through downloadListener.
				 Thread thread = new Thread(new DownloadTask(downloadListener, imageUrls.get(currentPosition), savePath) {
					@Override
					public void run() {
						 super.run();
					}
					});
				thread.start();
			}
		}) ;
       
       
        // The list and start index are read here, before setupPager installs the adapter, so they
        // are in place when pages are shown.
        imageUrls = getIntent().getStringArrayListExtra("ImageUrl");
        currentPosition = getIntent().getIntExtra("CurrentPosition", 0);
        paletteType = PaletteColorType.LIGHT_VIBRANT;
        // An empty or absent list closes the activity; finish does not stop the rest of initData,
        // so setupPager checks again and returns without an adapter.
        if (ListUtil.isListEmpty(imageUrls)){
            finish();
        }
        else{
            pageIndicator.setText("1" + "/" + imageUrls.size());
        }
    }
    
    @Override
	public void initData() {
		// initViews2 must run first, because setupPager needs the viewPager, imageUrls,
		// currentPosition and paletteType it assigns.
		initViews2();
		setupPager();
	}
    

    private void setupPager(){

        if (imageUrls == null || imageUrls.size() == 0){
            return;
        }
        pagerAdapter = new ImagePagerAdapter(this, imageUrls, paletteType);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
    }
	
	

	
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the drawable's callback and drops the reference once the activity is torn down.
        placeholderDrawable.setCallback(null);
        placeholderDrawable = null;
    }

	@Override
	public void initListeners() {
		
	}
	
	/**
	 * Each page is a fresh item_pager_image layout whose ImageView Picasso fills from the full URL
	 * built by URLHelper; the inflated view itself is the page key, which isViewFromObject checks
	 * by identity.
	 */
	class ImagePagerAdapter extends PagerAdapter {

	    private List<String> imageUrls;
	    private PaletteColorType paletteType;
	    final Activity_ImageReview activity;

	    public ImagePagerAdapter(Activity_ImageReview activity, List<String> images, PaletteColorType type) {
	        this.imageUrls = images;
	        this.paletteType = type;
	        this.activity = activity;
	    }

	    @Override
	    public int getCount() {
	        // The list is never empty here, because setupPager creates the adapter only for a
	        // non-empty list.
	        return imageUrls.size();
	    }

	    @Override
	    public Object instantiateItem(ViewGroup view, int position) {
	        View imageLayout = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pager_image, null);
	        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_pic);
	        final ProgressBar downloadProgress = (ProgressBar) imageLayout.findViewById(R.id.progress);

	        // A null entry leaves the page without a Picasso request.
	        if (imageUrls.get(position)!=null){

                Picasso.with(imageView.getContext())
                       .load(URLHelper.getFullUrl(imageUrls.get(position)))
                       .placeholder(activity.placeholderDrawable)
                       .error(activity.placeholderDrawable)
                       .into(imageView);
            }

	        ((ViewPager) view).addView(imageLayout, 0);
	        // Returning the view as the key matches the identity test in isViewFromObject and the
	        // cast in destroyItem.
	        return imageLayout;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((View) object);
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }

	}
	
	/**
	 * Called by the DownloadTask started from the save button; onFinish shows a toast naming
	 * savePath, and the start and progress callbacks do nothing.
	 */
	DownLoadListener downloadListener = new DownLoadListener() {
		
		@Override
		public void onFinish(boolean success, int fileSize) {
			SuperToastManager.makeToast(Activity_ImageReview.this, "图片已存储在"+savePath).show();
		}
		
		@Override
		public void onStart() {  }
		
		@Override
		public void onProgress(int percentage) {  }
		};
}

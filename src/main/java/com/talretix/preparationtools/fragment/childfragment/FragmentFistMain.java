/*
 * Shows a home screen as a pull-to-refresh list with a header banner of adverts. onCreateView
 * inflates the layout and header, binds the views through ButterKnife and creates the two response
 * handlers. onActivityCreated then sets the adapter and calls loadData, which posts the advert
 * request and the home-data request. The response handlers write back into this fragment's package
 * fields: updateBanner refills bannerItems, and the data handler replaces the teacher and resource
 * lists and signals handler. The loading flag stops a second home-data request while one is
 * pending, and banner turning follows resume, pause and hiding.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.CBPageItemUpdateListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.ConvenientBanner.Transformer;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ShowAdvertis;
import com.talretix.preparationtools.activity.Activity_ZhuTi_Search;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ExcellentResourceInfo;
import com.talretix.preparationtools.entity.ExcellentTeacherInfo;
import com.talretix.preparationtools.entity.HuoQuGuangGaoInfo;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.ViewUtils;
import com.talretix.preparationtools.view.ScaleLayout;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class FragmentFistMain extends Fragment implements CBPageItemUpdateListener,PullToRefreshBase.OnRefreshListener2<ListView> {
	
	/**
	 * Filled by FragmentFistMain$$ViewInjector during ButterKnife.inject in onCreateView.
	 */
	PullToRefreshListView listView ;
	ProgressBar progressBar ;
	
	private View rootView;
	private View headerView;
	ConvenientBanner banner;
	private ArrayList<HuoQuGuangGaoInfo> adItems;
	private float bannerWidth;
	private float bannerHeight;

	

	/**
     * ListView的Adapter
     */
	FragmentFistMain$MyAdapter adapter;
	ScaleLayout scaleLayout;

	FragmentFistMain$MainDataJsonHttpResponseHandler mainDataHandler ;
	FragmentFistMain$AdJsonHttpResponseHandler adHandler;
	
	/**
	 * Holds the adverts the banner shows; createBannerItem reads pages from it by index, and
	 * updateBanner replaces its contents in place so the list object stays the same.
	 */
	List<HuoQuGuangGaoInfo> bannerItems = new ArrayList<HuoQuGuangGaoInfo>();
	Drawable placeholderDrawable;
	
	/**
	 * Replaced as a whole by the home-data handler; the click listeners index these lists by row
	 * position, and they are null until a successful reply with data arrives.
	 */
	List<ExcellentTeacherInfo> excellentTeacherList ;
	List<ExcellentResourceInfo> excellentResourceList ;
	
	android.graphics.drawable.Drawable  iconOne  ;
	android.graphics.drawable.Drawable  iconTwo  ;
	android.graphics.drawable.Drawable  iconThree  ;
	
	android.graphics.drawable.Drawable  iconFour  ;
	android.graphics.drawable.Drawable  iconFive  ;
	
	/**
	 * ConvenientBanner calls this for each page; position is an index into bannerItems.
	 */
	@Override
	public Object onPageItemUpdate(ViewGroup itemView, int position){
		return createBannerItem(itemView,position);
	}
	
	
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_fist_main,
								container,false);
			
			// Inflated with no parent, so it can be added to the list as a header below.
			headerView = inflater.inflate(R.layout.fragment_fist_main_banner, null);
			banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
			
			scaleLayout = (ScaleLayout) headerView.findViewById(R.id.scaleLayout);
			
			// The height is 0.4 of the measured width; for example, a width of 1080 gives a height
			// of 432.
			bannerWidth = ViewUtils.getViewSize(scaleLayout)[0];//获取控件的宽度
			bannerHeight = bannerWidth * (float)0.4;
			
			// Must run before the listView calls below, because it is what fills listView and
			// progressBar.
			ButterKnife.inject(this, rootView);
			
			//设置刷新模式  下拉刷新
	        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	        listView.setOnRefreshListener(this);
			
		    //添加头
			listView.getRefreshableView().addHeaderView(headerView);
			
			// Each handler is created once and reused for every request, so every reply reaches
			// this fragment instance.
			mainDataHandler = new FragmentFistMain$MainDataJsonHttpResponseHandler(this);
			adHandler = new FragmentFistMain$AdJsonHttpResponseHandler(this);
			
			// Context.getDrawable(int) exists only from Lollipop; because the test is
			// greater-than, Lollipop itself takes the Resources path, which also works there.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
				iconOne = getActivity().getDrawable(R.drawable.icon_shiyongjiaocai1);
				iconTwo = getActivity().getDrawable(R.drawable.icon_shouyun1);
				iconThree = getActivity().getDrawable(R.drawable.icon_shouyun2);
				 
				iconFour =  getActivity().getDrawable(R.drawable.liner_zhutixunlian);
				iconFive =  getActivity().getDrawable(R.drawable.liner_keben_new);
				
			}else{
				 iconOne = getActivity().getResources().getDrawable(R.drawable.icon_shiyongjiaocai1);
				 iconTwo = getActivity().getResources().getDrawable(R.drawable.icon_shouyun1);
				 iconThree = getActivity().getResources().getDrawable(R.drawable.icon_shouyun2);
				 
				iconFour =  getActivity().getResources().getDrawable(R.drawable.liner_zhutixunlian);
				iconFive =  getActivity().getResources().getDrawable(R.drawable.liner_keben_new);
			}
		   
			return rootView ;
	 }
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs once the activity exists, because setupListView passes getActivity to the adapter
		// and starts loading.
		setupListView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops automatic page turning while the fragment is not in front; onResume starts it
		// again.
		banner.stopTurning();
		MobclickAgent.onPageEnd(getClass().getName());
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Turns to the next page every 5000 ms.
		banner.startTurning(5000L);

		MobclickAgent.onPageStart(getClass().getName());
	}
	 
	private void setupListView() {
		adItems = new ArrayList<HuoQuGuangGaoInfo>();
		adapter = new FragmentFistMain$MyAdapter(this, getActivity());
		listView.setAdapter(adapter);
		
		loadData();
		
	}
	 
	 /**
	  * 从服务器中获取数据
	  */
	 public void loadData() {
		 // The advert request is not guarded by loading, so every call sends it; only getData
		 // skips when a home-data request is pending.
		 getAdvertising();
		 getData();
	}
	 

	/**
	 * 多线程Handler
	 */
	FragmentFistMain$XHandlder handler = new FragmentFistMain$XHandlder(this);
	
	
	/**
	 * Stays true from the moment getData sends a request until a response handler clears it; a
	 * pull in the meantime resends only the advert request.
	 */
	boolean loading = false ;
	private void getData(){
		
		if(!loading){
			
			loading = true;
			// The home-data request carries no parameters.
			RequestParams params = new RequestParams();
			CLog.d("FragmentFist", "http://203.0.113.10:8080/marketGateway/jiaZhangDuanShouYe");
			MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/jiaZhangDuanShouYe",
					params, mainDataHandler);

		}
		
	}
	
	/**
	 * 下拉刷新的回调方法
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refresh indicator is ended by the response handlers, not here.
		loadData();
	}

	/**
	 * 上拉加载的回调方法
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	 
	 
	 /**
	     * 获取广告
	     */
	public void getAdvertising() {
		RequestParams params = new RequestParams();
		params.put("leiXing","0");
		MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuGuangGao", params,adHandler);
	}
	 
	 
	 /**
	     * 修改广告  显示到滚轮
	     */
	void updateBanner(List<HuoQuGuangGaoInfo> adInfoList ) {
		
		// Clearing and then adding keeps the same list object that the page click handlers read
		// from; the page count, indicator and transformer are set again on every call.
		bannerItems.clear();
		bannerItems.addAll(adInfoList);
		
		banner.setPageItemUpdateListener(this).setPageCount(
				bannerItems.size()).setPageIndicator(new int[]{R.drawable.default_dot,R.drawable.default_dot_selected}).setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
		
	}
	 
	 
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only hiding stops turning; showing the fragment again does not restart it here, that
		// happens in onResume.
		if(hidden){
			banner.stopTurning();
		}
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	 @Override
	public void onStop() {
		super.onStop();
		
	}
	 
	
	 /**
	  * Builds one banner page. It starts with a stub image, which is replaced by the advert
	  * picture loaded through Picasso when bannerItems has entries, and adds a click handler
	  * chosen by the advert's jump type.
	  */
	 public ImageView createBannerItem(ViewGroup parent, final int position) {

			ImageView iv = new ImageView(getActivity());
			iv.setImageResource(R.drawable.ic_stub1);
			
			// With no adverts, the page shows only the stub and has no click handler.
			if (!ListUtil.isListEmpty(bannerItems)) {
			
				// URLHelper.getFullUrl builds the address from the advert's picture URL; the stub
				// shows while the image loads and if loading fails.
				Picasso.with(getActivity().getApplication())
				.load(URLHelper.getFullUrl(bannerItems.get(position).getPictureUrl()))
				.error(R.drawable.ic_stub1)
				.placeholder(R.drawable.ic_stub1)
				.into(iv);
				
				iv.setOnClickListener(new View.OnClickListener() {
					
					// The jump type picks the target. Null opens Activity_ShowAdvertis only when
					// the URL is non-empty, 0 does nothing, 1 always opens Activity_ShowAdvertis,
					// and any other value opens Activity_ZhuTi_Search.
					@Override
					public void onClick(View v) {
						
						//跳转类型为null时按链接打开
						if (bannerItems.get(position).getTiaoZhuanLeiXing() == null) {
							if(!TextUtil.isEmpty(bannerItems.get(position).getURL())){
								// Appending "" turns a null title into the text "null" rather than
								// a missing extra.
								startActivity(new Intent(getActivity(),Activity_ShowAdvertis.class).putExtra("url", bannerItems.get(position).getURL()).putExtra("title", bannerItems.get(position).getBiaoTi()+""));
							}
						} else if (bannerItems.get(position).getTiaoZhuanLeiXing() == 0) {
							//类型为0时不跳转
						} else if (bannerItems.get(position).getTiaoZhuanLeiXing() == 1) {
							startActivity(new Intent(getActivity(),Activity_ShowAdvertis.class).putExtra("url", bannerItems.get(position).getURL()).putExtra("title", bannerItems.get(position).getBiaoTi()+""));
							
							  
						} else if (bannerItems.get(position).getTiaoZhuanLeiXing() != null) {
							
							// In this branch both url and title carry the title, the advert URL
							// goes under biaoTiGuanJianZi, and type passes on the jump type.
							startActivity(new Intent(getActivity(),Activity_ZhuTi_Search.class)
							.putExtra("url", bannerItems.get(position).getBiaoTi())
							.putExtra("title", bannerItems.get(position).getBiaoTi()+"")
							.putExtra("biaoTiGuanJianZi", bannerItems.get(position).getURL()+"")
							.putExtra("type", bannerItems.get(position).getTiaoZhuanLeiXing()));
						}
						
					}
				});
				
			}
			// FIT_XY stretches the image to the page bounds whatever its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			return iv;
		}
	
	
	
}

/*
 * Shows the signed-in user's personal page: name, signature, balance and resource counts, plus
 * rows that open other screens. onCreateView inflates the layout, binds views through ButterKnife
 * and routes the row clicks to onClick. onActivityCreated builds the data model and the nested
 * request callback, shows the cached avatar and name, and asks for fresh parent info. That
 * request's callback parses the JSON, fills the text views, replaces the application's user and
 * reloads the avatar. A reload is triggered by onResume, pull-to-refresh, a PrepatationEvent with
 * resourceChanged set, and an OK result from the profile screen. getMyInfo needs model and
 * cacheRequest, which exist only after onActivityCreated.
 */
package com.talretix.preparationtools.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Account_New;
import com.talretix.preparationtools.activity.Activity_GetMoney;
import com.talretix.preparationtools.activity.Activity_MyBidding;
import com.talretix.preparationtools.activity.Activity_MyResource_Temp_Parent;
import com.talretix.preparationtools.activity.Activity_MyReward;
import com.talretix.preparationtools.activity.Activity_MySend;
import com.talretix.preparationtools.activity.Activity_PersonData_New;
import com.talretix.preparationtools.activity.Activity_Recharge;
import com.talretix.preparationtools.activity.Activity_Setting;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.talretix.pulltorefresh.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.text.DecimalFormat;

public class FragmentMe extends Fragment implements OnClickListener,
		OnRefreshListener<ScrollView> {
	/**
	 * Filled from the arguments under "param1" and "param2" in onCreate.
	 */
	String mParam1;
	String mParam2;
	/**
	 * These views are package-private so the injector can assign them; they are set by
	 * ButterKnife.inject in onCreateView.
	 */
	TextView btnCenter;
	RelativeLayout rlMe;
	RoundedImageView avatar;
	TextView tvName;
	TextView tvSignature;
	RelativeLayout rlAccount;
	TextView tvAccount;
	RelativeLayout rlGetMoney;
	RelativeLayout rlPutMoney;
	RelativeLayout rlMyFolder;
	TextView tvMyFolder;
	RelativeLayout rlMySend;
	TextView tvMySend;
	RelativeLayout rlReward;
	TextView tvReward;
	RelativeLayout rlBid;
	TextView tvBid;
	RelativeLayout rlSetting;
	PullToRefreshScrollView scrollView;

	LinearLayout llXiaoer;

	LinearLayout llDianhua;
	
	View inTitle;

	/**
	 * Created in onActivityCreated; loadUserInfo dereferences it, so it must not run before then.
	 */
	private PreparationModel2 model;
	/**
	 * Read from the "loginstate" preferences, defaulting to the empty string when no id is stored.
	 */
	private String userId;
	/**
	 * Sent as the "userImg" extra when the profile row opens Activity_PersonData_New.
	 */
	private String userImg;

	public FragmentMe() {
		// Required empty public constructor
	}

	/**
	 * Bound by the injector as the click handler of inTitle.
	 */
	public void back() {

	}

	/**
	 * 在线客服
	 */
	public void startChat() {
		// Constants.extraValue supplies the chat partner's id; when it is null, only a toast is
		// shown and no chat opens.
		if (Constants.extraValue == null) {
			SuperToastManager.makeToast(getActivity(), "还没有小二哦").show();
			return;
		}
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("userId", Constants.extraValue);
		startActivity (intent);
	}

	/**
	 * 拨打电话
	 */
	public void callPhone() {
		// ACTION_DIAL opens the dialer with the number filled in, without placing the call. Any
		// failure to start it, such as no app handling the intent, is caught and shown as a toast.
		try {
			startActivity (new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ getResources().getString(R.string.telephone_num_text))));
		} catch (Exception e) {
			e.printStackTrace();
			SuperToastManager.makeToast(getActivity(), "打开电话出错").show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are optional; without them both params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		// Must come before the listener calls below, which would hit null fields without it.
		ButterKnife.inject(this, rootView);

		// These nine rows go through onClick. llXiaoer, llDianhua and inTitle already got their
		// own listeners from the injector.
		rlGetMoney.setOnClickListener(this);
		rlPutMoney.setOnClickListener(this);
		rlMySend.setOnClickListener(this);
		rlMyFolder.setOnClickListener(this);
		rlMe.setOnClickListener(this);
		rlReward.setOnClickListener(this);
		rlBid.setOnClickListener(this);
		rlSetting.setOnClickListener(this);
		rlAccount.setOnClickListener(this);
		
		scrollView.setOnRefreshListener(this);
		btnCenter.setText("个人中心");
		// Mode 0 is MODE_PRIVATE, the same file that setLoginState writes.
		userId = getActivity().getSharedPreferences("loginstate", 0).getString(
				"userId", "");

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// model and cacheRequest are created here rather than in onCreate. They must exist before
		// any getMyInfo call, including the one a few lines below.
		model = new PreparationModel2(1);

		cacheRequest = new JiaZhangWoMCacheRequest(this);
		// getUser_2 returning null means no user; then nothing is shown or requested.
		if (MyApplication.getInstance().getUser_2() != null) {
			// The avatar is only loaded when the stored path is non-empty; the same drawable
			// serves as placeholder and error image.
			if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2()
					.getTouXiang()))
				Picasso.with(getActivity())
						.load(URLHelper.getFullUrl(MyApplication.getInstance().getUser_2().getTouXiang()))
						.placeholder(R.drawable.preference_avatar)
						.error(R.drawable.preference_avatar)
						.into(avatar);
			tvName.setText(MyApplication.getInstance().getUser_2().getNiCheng());

			// 呈现界面数据
			getMyInfo();
		}

		// Paired with unregister in onDestroyView, so events are received only while this view
		// hierarchy exists.
		EventCenter.getInstance().register(this);
	}

	/**
	 * Called by EventCenter for each posted PrepatationEvent; only events with resourceChanged set
	 * cause a reload.
	 */
	public void onEvent(PrepatationEvent event) {
		if (event.resourceChanged) {
			getMyInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause, so the two must stay paired.
		MobclickAgent.onPageStart(this.getClass().getName());
		@SuppressWarnings("unused")
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		// Reloads on every resume, so returning from any row's screen refreshes the balance and
		// counts.
		if (MyApplication.getInstance().getUser_2() != null) {
			getMyInfo();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 34 is the request code used when the profile row starts Activity_PersonData_New; only an
		// OK result reloads.
		case 34:
			if (resultCode == Activity.RESULT_OK) {
				getMyInfo();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onDestroyView() {
		// Unregistering before super keeps events from reaching views that are being torn down.
		EventCenter.getInstance().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void getMyInfo() {
		// Guards loadUserInfo, which dereferences getUser_2 without a check.
		if (MyApplication.getInstance().getUser_2() == null) {
			return;
		}
		loadUserInfo();
	}

	private void loadUserInfo() {
		// The request completes asynchronously; its outcome arrives in cacheRequest's
		// onRequestSuccess or onRequestFail.
		model.getParentInfo(MyApplication.getInstance().getUser_2()
				.getYongHuId(), cacheRequest);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Only the profile row uses startActivityForResult, so only it leads back into
		// onActivityResult.
		switch (v.getId()) {
		case R.id.rl_getmoney:
			intent = new Intent(getActivity(), Activity_GetMoney.class);
			startActivity (intent);
			break;
		case R.id.rl_putmoney:
			intent = new Intent(getActivity(), Activity_Recharge.class);
			startActivity (intent);
			break;
		case R.id.rl_myfolder:
			startActivity (new Intent(getActivity(), Activity_MyResource_Temp_Parent.class));
			break;
		case R.id.rl_mysend:
			startActivity (new Intent(getActivity(), Activity_MySend.class));
			break;
		case R.id.rl_reward:
			startActivity (new Intent(getActivity(), Activity_MyReward.class));
			break;
		case R.id.rl_bid:
			startActivity (new Intent(getActivity(), Activity_MyBidding.class));
			break;
		case R.id.rl_setting:
			startActivity (new Intent(getActivity(), Activity_Setting.class));
			break;
		case R.id.rl_acount:
			startActivity (new Intent(getActivity(), Activity_Account_New.class));
			break;
		case R.id.rl_me:
			intent = new Intent(getActivity(), Activity_PersonData_New.class);
			intent.putExtra("userImg", userImg);
			startActivityForResult(intent, 34);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private void logout() {
		// The dialog cannot be dismissed by touching outside it; it closes only in onSuccess.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		String st = getResources().getString(R.string.Are_logged_out);
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		MyApplication.getInstance().logout(new EMCallBack() {

			@Override
			public void onSuccess() {
				// The callback is not assumed to run on the main thread, so UI work is posted with
				// runOnUiThread. The login flag is cleared before the activity finishes and
				// LoginActivity starts.
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						setLoginState(false);
						getActivity().finish();
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {

			}
		});

	}

	public void setLoginState(boolean isLogin) {
		// Writes the "islogin" flag into the same "loginstate" file that onCreateView reads userId
		// from; commit writes synchronously.
		SharedPreferences preference = getActivity().getSharedPreferences(
				"loginstate", Context.MODE_PRIVATE);
		Editor editor = preference.edit();
		editor.putBoolean("islogin", isLogin);
		editor.commit();
	}

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	FragmentMe.JiaZhangWoMCacheRequest cacheRequest;

	/**
	 * With no user, getMyInfo sends no request, so the spinner is stopped here; otherwise the
	 * request callbacks stop it.
	 */
	@Override
	public void onRefresh(
			PullToRefreshBase<ScrollView> pullToRefreshScrollView) {
		// 跟新家长信息
		if (MyApplication.getInstance().getUser_2() == null) {
			pullToRefreshScrollView.onRefreshComplete();
		}
		getMyInfo();
	}

	/**
	 * Static nested class with an explicit fragment reference; every callback writes into that
	 * fragment's views.
	 */
	final static class JiaZhangWoMCacheRequest extends MCacheRequest {
		FragmentMe fragment;


		public JiaZhangWoMCacheRequest(FragmentMe fragment) {
			this.fragment = fragment;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onRequestSuccess(Object result) {
			// The result is whatever processOriginDataFromServer returned, a JiaZhangResult, which
			// is a BaseEntity<JiaZhangInfo> because parseEntity2 returns it as one.
			BaseEntity<JiaZhangInfo> entity = (BaseEntity<JiaZhangInfo>) result;
			handleResult(entity);
		}

		@Override
		public Object processOriginDataFromServer(JsonData jsonData) {
			return parseEntity2(jsonData);
		}

		public void handleResult(BaseEntity<JiaZhangInfo> entity) {
			// The refresh indicator is stopped first, so it ends even when the code is not "1" or
			// the list is empty.
			fragment.scrollView.onRefreshComplete();
			if (entity.getCode().equals("1")) {
				if (!entity.getList().isEmpty()) {
					try {
						JiaZhangInfo jiaZhangInfo = entity
								.getList().get(0);
						fragment.tvName.setText(jiaZhangInfo.getXingMing());
						fragment.tvSignature.setText(jiaZhangInfo.getNiCheng());

						DecimalFormat decimalFormat = new DecimalFormat("0.00");
						// The balance string is parsed and shown with two decimals, e.g. "12.5"
						// becomes 12.5 and then "￥12.50". A non-numeric value throws, which the
						// catch below absorbs, leaving the later fields unchanged.
						fragment.tvAccount.setText("￥"
								+ decimalFormat.format(Float
										.parseFloat(jiaZhangInfo.getZongYuE())));
						fragment.tvMyFolder.setText(""
								+ jiaZhangInfo.getWoDeZiYuanShu());
						fragment.tvMySend.setText(""
								+ jiaZhangInfo.getWoDeZiYuanShu());
						fragment.tvReward.setText(""
								+ jiaZhangInfo.getWoDeXuanShangShu());

						// The current user's id is copied onto the new info and the avatar path is
						// taken from getTouXiangUrl. The result then becomes the application's
						// user.
						jiaZhangInfo.setYongHuId(MyApplication.getInstance()
								.getUser_2().getYongHuId());
						jiaZhangInfo.setTouXiang(jiaZhangInfo.getTouXiangUrl());
						jiaZhangInfo.setNiCheng(jiaZhangInfo.getNiCheng());

						MyApplication.getInstance().setUser(jiaZhangInfo);

						Picasso.with(fragment.getActivity())
								.load(URLHelper.getFullUrl(MyApplication.getInstance()
										.getUser_2().getTouXiang()))
								.placeholder(MyApplication.getInstance()
										.getAvatarPlaceHolder())
								.error(MyApplication.getInstance()
										.getAvatarPlaceHolder())
								.into(fragment.avatar);

					} catch (Exception e) {
						// Any exception only gets printed; the views already updated keep their
						// new values.
						e.printStackTrace();
					}
				}
			}
		}

		public BaseEntity<JiaZhangInfo> parseEntity2(JsonData jsonData) {
			// The JSON is serialised back to text and parsed with fastjson into JiaZhangResult.
			String fromJson = jsonData.toString();
			JiaZhangResult realResult = JSON.parseObject(fromJson,
					JiaZhangResult.class);
			return realResult;
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// The refresh indicator must also stop on failure, or the pull spinner would keep
			// turning.
			fragment.scrollView.onRefreshComplete();
		}

	}
}

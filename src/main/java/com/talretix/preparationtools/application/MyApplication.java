/*
 * Sets up process-wide services when the app process starts. These are two shared async HTTP
 * clients with a 16-second timeout and the JVM proxy, the chat helper, Cube logging, the image
 * loader, the request cache and email crash reporting. Lifecycle callbacks track every open
 * activity so exit() can finish them all. The logged-in user is Java-serialized into a URL-encoded
 * string kept in the "user" SharedPreferences file. Contacts, chat id, password and logout are
 * delegated to the static hxHelper. instance and appContext are assigned only in onCreate, so
 * getInstance() returns null before that.
 */
package com.talretix.preparationtools.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.easemob.EMCallBack;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.easemob.DemoHXSDKHelper;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.image.ImageReSizer;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MRequestProxy;
import com.talretix.preparationtools.utils.Env;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.androidcrash.AndroidCrash;
import com.talretix.preparationtools.utils.androidcrash.reporter.mailreporter.CrashEmailReporter;
import com.loopj.android.http.AsyncHttpClient;

import in.srain.cube.Cube;
import in.srain.cube.cache.CacheManagerFactory;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.impl.DefaultImageLoadHandler;
import in.srain.cube.request.RequestCacheManager;
import in.srain.cube.request.RequestManager;
import in.srain.cube.util.CLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication {
	/**
	 * Shared by the whole process; onCreate initialises it with appContext, and the contact,
	 * account and logout methods below only forward to it.
	 */
	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper(); // 环信
	private Drawable avatarPlaceHolder;
	 private boolean wxLogin; //是否是微信登录的
	 String toChatUsername;
	 /**
	  * Defaults to false and changes only through setRestoreInstanceState.
	  */
	 boolean restoreInstanceState;  //是否为回收状态恢复
	 String pendingOrder; // 生成商务订单

	/**
	 * Static but assigned from onCreate, so it holds the most recently created application object.
	 */
	private static MyApplication instance;
	private boolean created=false;
	// 所有 HTTP 请求都可共用
	public static AsyncHttpClient httpClient = null;
	// 注册、好友列表等请求用的第二个客户端
	public static AsyncHttpClient httpClient_apigateway = null;
	// 打开着的界面，exit 时逐个关闭
	private final List<Activity> openActivities = new ArrayList<Activity>();
	public static Context appContext; // app全局的 context
	public static String seedKey = "YOUR_SEED_KEY";
	
	public static String tokenCache = null;
	public static String cachedAccount = null;
	public static boolean enabled = true;

	long startTime =0L;
	long endTime =0L;

	/**
	 * Both clients are built here so the static fields are non-null before onCreate; their timeout
	 * and proxy are configured in onCreate.
	 */
	public MyApplication() {
		httpClient = new AsyncHttpClient();
		httpClient_apigateway = new AsyncHttpClient();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// AsyncHttpClient takes milliseconds, so 16000 is 16 seconds for both clients.
		httpClient.setTimeout(16000);
		httpClient_apigateway.setTimeout(16000);
		useSystemProxy(httpClient);
		useSystemProxy(httpClient_apigateway);
		// Registered in Application.onCreate, before any activity exists, so openActivities sees
		// every activity's creation.
		registerActivityLifecycleCallbacks(new OpenActivities());
		this.instance=this;
		this.created=true;
		appContext = this;		
		hxHelper.onInit(appContext);
		
		// API levels above 21 use Context.getDrawable; level 21 and below use the Resources
		// overload.
		if (Build.VERSION.SDK_INT>21) {
			avatarPlaceHolder = getDrawable(R.drawable.default_useravatar);
		}else {
			avatarPlaceHolder = getResources().getDrawable( R.drawable.default_useravatar);
		}

		// Production is set just above, so CLog gets level 4 here; level 0 applies only when Env
		// reports non-production.
		Env.setIsProd(true);

		if (Env.getProd())
			CLog.setLogLevel(4);
		else
			CLog.setLogLevel(0);

		// 初始化 Cube
		Cube.onCreate(this);
		// Both run after Cube.onCreate(this) has been given the application context.
		initImageLoader();
		initRequestCache();
		// 初始化网络请求管理器
		RequestManager.getInstance().setRequestProxy(MRequestProxy.getInstance());
		CacheManagerFactory.initDefaultCache(this, null, -1, -1);

		initCrashReporter();
		initReserved();

		FileUtils.createDirs(Constants.markerDirectory);
	}

	/**
	 * The JVM's http.proxyHost/http.proxyPort, when set, carry the client's requests too.
	 */
	private static void useSystemProxy(AsyncHttpClient client) {
		// The proxy is applied only when both properties are non-empty. A port of "8080" becomes
		// setProxy(host, 8080); a non-numeric port throws NumberFormatException out of onCreate.
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host != null && host.length() > 0 && port != null && port.length() > 0) {
			client.setProxy(host, Integer.parseInt(port));
		}
	}

	/**
	 * 退出程序：关闭所有打开着的界面
	 */
	public void exit() {
		// Iterates over a copy, so removals made by onActivityDestroyed cannot break the loop with
		// a ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(openActivities)) {
			activity.finish();
		}
	}

	/** Keeps openActivities: an activity is in it from its creation to its destruction. */
	private class OpenActivities implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			openActivities.add(activity);
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			openActivities.remove(activity);
		}

		/**
		 * The interface requires every callback; only creation and destruction affect the list.
		 */
		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void initRequestCache() {
		// Both size arguments are 10 * 1024 = 10240.
		RequestCacheManager.init(this, "request-cache", 10 * 1024,
				10 * 1024);
	}

	private void initImageLoader() {
		Environment.getExternalStoragePublicDirectory("talretix/preparationtools/cache/image");
		// Memory cache of 10 * 1024 = 10240; the file cache uses the factory's default size.
		ImageLoaderFactory.customizeCache(this,10*1024, null, ImageLoaderFactory.DEFAULT_FILE_CACHE_SIZE_IN_KB);
		ImageLoaderFactory.setDefaultImageLoadHandler(new DefaultImageLoadHandler(this));
		ImageLoaderFactory.setDefaultImageReSizer(ImageReSizer.getInstance());

	}

	private void initCrashReporter() {
		// The reporter is fully configured (addresses, credentials, SMTP host, port 465) before it
		// is passed to AndroidCrash and init runs.
		CrashEmailReporter emailReporter = new CrashEmailReporter(this);
		emailReporter.setReceiver("crash-receiver@mail.example");
		emailReporter.setSender("crash-sender@mail.example");
		emailReporter.setSendPassword("YOUR_SMTP_PASSWORD");
		emailReporter.setSMTPHost("smtp.163.com");
		emailReporter.setPort("465");

		AndroidCrash.getInstance().setCrashReporter(emailReporter).init(this);
	}

	private void initReserved() {
	}

	public void setRestoreInstanceState(boolean restoreInstanceState) {
		this.restoreInstanceState = restoreInstanceState;
	}

	public boolean getRestoreInstanceState() {
		return this.restoreInstanceState;
	}

	public static MyApplication getInstance() {
		return instance;
	}
	/**
	 * user处理
	 */
	public void clearUser(){
		// Stores null under "user", so getObject returns null and getUser_2 then returns null.
		saveUserPrefs(null);
	}

	public void setUser(JiaZhangInfo userInfo){
		String str =null;
		try {
			// On IOException nothing is written, and the previously stored user stays in place.
			str = serializeUser(userInfo);
			saveUserPrefs(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public JiaZhangInfo getUser_2(){
		JiaZhangInfo result = null;
		try {
			// Returns null when no user is stored or decoding fails; exceptions are only printed.
			result = deserializeUser(getObject());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 序列化user
	 * @param userInfo
	 * @return
	 * @throws IOException
	 */
	private String serializeUser(JiaZhangInfo userInfo) throws IOException{
		// startTime and endTime are fields shared with deserializeUser and are used only for the
		// duration logs.
		startTime = System.currentTimeMillis();
		//用户实体类序列化
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
		// JiaZhangInfo must be Serializable, or ObjectOutputStream throws
		// NotSerializableException.
		objectOutputStream.writeObject(userInfo);
		// ISO-8859-1 maps each byte 0–255 to exactly one char, so the bytes survive the round
		// trip. URL-encoding then turns them into ASCII text; byte 0xAC becomes '¬', which encodes
		// to "%C2%AC".
		String serStr = byteArrayOutputStream.toString("ISO-8859-1");
		serStr = URLEncoder.encode(serStr, "UTF-8");
		objectOutputStream.close();
		byteArrayOutputStream.close();
		Log.d("serial", "serialize str ="+serStr);

		endTime = System.currentTimeMillis();
		Log.d("serial", "序列化耗时为:"+(endTime-startTime));
		return serStr;
	}

	/**
	 * 反序列化user
	 * @param str
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private JiaZhangInfo deserializeUser(String str) throws IOException,ClassNotFoundException{
		// A missing preference comes back as null and is passed straight through.
		if(str == null)return null;
		startTime = System.currentTimeMillis();
		JiaZhangInfo user =null;
		// Reverses serializeUser: URL-decode, then ISO-8859-1 back to the original bytes.
		String redStr = URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
		user = (JiaZhangInfo) objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();

		endTime = System.currentTimeMillis();
		Log.d("serial", "反序列化耗时为:"+(endTime-startTime));
		return user;
	}

	private void saveUserPrefs(String userinfo) {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously before returning.
		SharedPreferences.Editor mysp = getSharedPreferences("user", 0).edit();
		mysp.putString("user", userinfo);
		mysp.commit();
	}

	private String getObject() {
		SharedPreferences sp = getSharedPreferences("user", 0);
		// Returns null when setUser has never succeeded or clearUser ran last.
		return sp.getString("user", null);
	}
	/**
	 * 获取好友user list
	 *
	 * @return
	 */
	public Map<String, User> getContactList() {
		return hxHelper.getContactList();
	}

	/**
	 * 设置好友user list
	 *
	 * @param contactList
	 */
	public void setContactList(Map<String, User> contactList) {
		hxHelper.setContactList(contactList);
	}

	/**
	 * 获取当前登陆用户名
	 *
	 * @return
	 */
	public String getUserName() {
		return hxHelper.getHXId();
	}

	/**
	 * 获取密码
	 *
	 * @return
	 */
	public String getPassword() {
		return hxHelper.getPassword();
	}

	/**
	 * 设置用户名
	 *
	 * @param username
	 */
	public void setUserName(String username) {
		hxHelper.setHXId(username);
	}

	/**
	 * 设置密码
	 *
	 * @param pwd
	 */
	public void setPassword(String pwd) {
		hxHelper.setPassword(pwd);
	}

	/**
	 * 退出登录
	 */
	public void logout(EMCallBack emCallBack) {
		hxHelper.logout(true,emCallBack);
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	public void setToChatUsername(String name) {
		toChatUsername = name;
	}

	/**
	 * Reads and writes pendingOrder; nothing else in this class uses it.
	 */
	public String getShengChengShangWuDingDan() {
		return pendingOrder;
	}

	public void setShengChengShangWuDingDan(String id) {
		pendingOrder = id;
	}


	public Drawable getAvatarPlaceHolder() {
		return avatarPlaceHolder;
	}

	public void setAvatarPlaceHolder(Drawable holder) {
		avatarPlaceHolder = holder;
	}

	public boolean isWxLogin() {
		return wxLogin;
	}

	public void setIsWxLogin(boolean flag) {
		this.wxLogin = flag;
	}

}

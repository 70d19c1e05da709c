/*
 * Builds and shows the app's custom dialogs on top of android.app.Dialog. There are three kinds: a
 * progress or message dialog kept in progressDialog, several bottom menus that share one cached
 * dialog and view, and static one-off dialogs (confirm, reply, three-button, send). The cached
 * menus send taps through this class's own onClick, which closes the menu and passes the view to
 * the listener set with setOnClickListener. The static dialogs instead wire each button to the
 * listener passed in. Several methods cast a Context to Activity, so an Activity is expected.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * Implements View.OnClickListener so the cached menus can register this object on every item; taps
 * land in onClick at the end.
 */
public class DialogHelper implements View.OnClickListener{
	/**
	 * Used to inflate layouts and build dialogs. When it is null the create methods return early,
	 * but the menu methods need it to be non-null.
	 */
	Context context;
	/**
	 * The one cached menu dialog. Whichever of showBottomMenu, showShareDialog,
	 * showExpandableMenu, showFourTextMenu or showTwoTextMenu runs first builds it, and any later
	 * call to any of them re-shows that same dialog.
	 */
	Dialog dialog;
	/**
	 * Holds the latest dialog from createProgressDialog or createMessageDialog; showProgress,
	 * hideProgress and dismissProgress act on whichever was assigned last.
	 */
	Dialog progressDialog;
	/**
	 * Root view of the cached menu, set together with dialog; both being null is the signal for
	 * the menu methods to build.
	 */
	View contentView;
	/**
	 * Set by createProgressDialog; createMessageDialog leaves it unchanged, so setProgress still
	 * targets the bar from the last progress dialog.
	 */
	ProgressBar progressBar;

	/**
	 * Stores the context only; no view or dialog exists until one of the create or show methods
	 * runs.
	 */
	public DialogHelper(Context context){
		this.context = context;
	}
	
	/**
	 * Replaces the reference in progressDialog without dismissing the old one, so hide any dialog
	 * that is showing before calling this again. Its view is local, so the cached menu is left
	 * alone.
	 */
	public void createProgressDialog(boolean cancelable){
		// A null context makes the call a no-op, leaving progressDialog and progressBar at their
		// previous values.
		if(context==null){
			return;
		}
		
		// Inflated with a null parent, so the root's layout params come from the setContentView
		// call below rather than from the XML root.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress, null);
		// Kept in the field so setProgress can update this bar after the dialog is built.
		progressBar = (ProgressBar) contentView.findViewById(R.id.pb);
		progressDialog = new Dialog(context, R.style.dialog_bottom_full);
		// Content fills the window's width, wraps its height and is centred by layout gravity.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layout.gravity=Gravity.CENTER;
		progressDialog.setContentView(contentView, layout);

		Window dialogWindow = progressDialog.getWindow();
		// lp is the window's own attribute object. It gets zero x and y offsets and wrap-content
		// size, and is then handed to onWindowAttributesChanged so the dialog picks the values up.
		LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		progressDialog.onWindowAttributesChanged(lp);
		// The flag only controls touches outside the window; setCancelable is not called, so the
		// back key keeps the Dialog default.
		progressDialog.setCanceledOnTouchOutside(cancelable);
	}
	
	/**
	 * Does nothing until createProgressDialog has run. The value goes straight to
	 * ProgressBar.setProgress, which keeps it within 0 and the bar's max.
	 */
	public void setProgress(int progress){
		if(progressBar!=null){
			progressBar.setProgress(progress);
		}
	}
	
	/**
	 * Same checks and steps as hideProgress.
	 */
	public void dismissProgress(){
		// Context must be an Activity or the cast throws ClassCastException; nothing is dismissed
		// while that Activity is finishing.
		if(context==null || ((Activity)context).isFinishing()){
			return;
		}
		
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Fills progressDialog like createProgressDialog but with a message layout and no progress
	 * bar; nothing appears until showProgress is called.
	 */
	public void createMessageDialog(String message, boolean cancelable){
		if(context==null){
			return;
		}
		
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_message, null);
		TextView messageView = (TextView)contentView.findViewById(android.R.id.message);
		// A null or empty message hides the message view instead of leaving a blank line.
		if(!TextUtils.isEmpty(message)){
			messageView.setText(message);
		}else{
			messageView.setVisibility(View.GONE);
		}
		// Overwrites any earlier progress or message dialog reference without dismissing it.
		progressDialog = new Dialog(context, R.style.dialog_bottom_full);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.CENTER;
		progressDialog.setContentView(contentView, layout);
		
		Window dialogWindow = progressDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		progressDialog.onWindowAttributesChanged(lp);
		progressDialog.setCanceledOnTouchOutside(cancelable);
	}
	
	public void showProgress(){
		// With progressDialog still null (no create call yet) this does nothing; a finishing
		// Activity is skipped as in hideProgress.
		if(context==null || ((Activity)context).isFinishing()){
			return;
		}
		if(progressDialog!=null){
			
				progressDialog.show();
		}
	}
	
	/**
	 * Returns false before any create call instead of failing.
	 */
	public boolean isProgressShowing(){
		if(progressDialog!=null){
			return progressDialog.isShowing();
		}else{
			return false;
		}
	}
	
	/**
	 * Dismisses only while showing, so a second call does nothing.
	 */
	public void hideProgress(){
		if(context==null || ((Activity)context).isFinishing()){
			return;
		}
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Static. Builds, shows and returns a two-button dialog, or returns null when context is null.
	 * A null or empty title, message or button text hides that view; for example, cancel as ""
	 * leaves a single button. Both buttons close the dialog and then hand the tapped view to
	 * listener, so callers tell them apart by view id.
	 */
	public static Dialog showConfirmDialog(Context context, String title, String message, String confim, String cancel, 
			final OnClickListener listener){
		if(context==null){
			return null;
		}
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm, null);
		TextView titleView = (TextView)contentView.findViewById(R.id.title);
		TextView messageView = (TextView)contentView.findViewById(R.id.message);
		// The confim text goes on the view with id btn_dialog_cancel and the cancel text on the
		// view with id btn_dialog_ok; a listener switching on ids must use these pairings.
		Button confirmBtn = (Button)contentView.findViewById(R.id.btn_dialog_cancel);
		Button cancelBtn = (Button)contentView.findViewById(R.id.btn_dialog_ok);
		
		if(!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}else{
			titleView.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(message)){
			messageView.setText(message);
		}else{
			messageView.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(confim)){
			confirmBtn.setText(confim);
		}else{
			confirmBtn.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(cancel)){
			cancelBtn.setText(cancel);
		}else{
			cancelBtn.setVisibility(View.GONE);
		}
		
		final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layout.gravity=Gravity.CENTER;
		dialog.setContentView(contentView, layout);

		Window dialogWindow = dialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		// This dialog can always be closed by an outside touch; the progress dialogs take that
		// setting as a parameter.
		dialog.setCanceledOnTouchOutside(true);
		
		// Shown before the click listeners are attached; both are set within this same call,
		// before any tap can be handled.
		dialog.show();
		
		confirmBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs.
				dialog.dismiss();
				if(listener!=null){
					listener.onClick(v);
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener!=null){
					listener.onClick(v);
				}
			}
		});
		return dialog;
	}
	
	/**
	 * Builds the shared menu on first use; later calls to this or any other cached-menu method
	 * only re-show it, so type is read only on that first build. For example, type 1 shows btnAdd
	 * and hides btnDel and btnDel1, while null or any other value keeps the layout's own
	 * visibilities.
	 */
	public void showBottomMenu(Integer type){
		if(dialog==null&&contentView==null){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_bottom_showfolder, null);
			
			Button btnAdd=(Button)contentView.findViewById(R.id.rl_ziyuanxiangqingdaolecanshu_takeoff);
			Button btnDel=(Button)contentView.findViewById(R.id.rl_ziyuanxiangqingdaolecanshu_getResource);
			Button btnAdd1=(Button)contentView.findViewById(R.id.btn_menu_cancel);
			Button btnDel1=(Button)contentView.findViewById(R.id.rl_dialog_ziyuanxiangqingdaolecanshu_tousu);
			Button btnChuanSong=(Button)contentView.findViewById(R.id.ll_menu_share);
			// type!=null must come first: unboxing a null Integer to compare it with 1 would throw
			// NullPointerException.
			if(type!=null&&type==1){
				btnAdd.setVisibility(View.VISIBLE);
				btnDel.setVisibility(View.GONE);
				btnDel1.setVisibility(View.GONE);
			}
			
			dialog = new Dialog(context, R.style.dialog_bottom_full);
			dialog.setContentView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 获取屏幕宽、高用
			lp.x = 0; // 新位置X坐标
			// Offset down by the display height in pixels, with full width below, for a menu
			// sliding in with dialog_bottom_menu_animation.
			lp.y = d.getHeight(); // 新位置Y坐标
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT; // 高度

			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			// Each item goes to this class's onClick, which closes the menu and forwards the view
			// to onClickListener.
			btnAdd.setOnClickListener(this);
			btnDel.setOnClickListener(this);
			btnAdd1.setOnClickListener(this);
			btnDel1.setOnClickListener(this);
			btnChuanSong.setOnClickListener(this);
		}else{
			dialog.show();
		}
	}
	
	/**
	 * The share menu from the bottom (QQ, WeChat, Weibo, Qzone, WeChat moments, more). Built once
	 * and shown again on later calls; a tapped item closes it and goes to the listener.
	 */
	public void showShareDialog(){
		// Same build-once rule as the other cached menus; if another menu was built first, that
		// menu is shown instead of the share items.
		if(dialog==null&&contentView==null){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_share_menu, null);
			dialog = new Dialog(context, R.style.dialog_bottom_full);
			dialog.setContentView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;
			lp.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			// All six ids must exist in dialog_share_menu, or findViewById returns null and
			// setting the listener throws NullPointerException.
			int[] items = {R.id.ll_share_qq, R.id.rl_diszfxshare_share_wechat, R.id.ll_share_weibo,
					R.id.ll_share_qzone, R.id.rl_diszfxshare_share_friends, R.id.rl_diszfxshare_share};
			for (int item : items) {
				contentView.findViewById(item).setOnClickListener(this);
			}
		}
		// Runs on every call, both after a fresh build and when the cached dialog already exists.
		dialog.show();
	}

	// 0 while the sub menu is collapsed, 1 while it is expanded
	int expanded = 0;
	/**
	 * Cached like the other menus. The expand button toggles subMenu in place, while the other six
	 * items go through onClick and close the menu.
	 */
	public void showExpandableMenu(){
		if(dialog==null&&contentView==null){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_expandable, null);
			
			LinearLayout main_mavas = (LinearLayout) contentView
					.findViewById(R.id.main_mavas);
			LinearLayout mavas_edit = (LinearLayout) contentView
					.findViewById(R.id.mavas_edit);
			LinearLayout mavas_setting = (LinearLayout) contentView
					.findViewById(R.id.mavas_setting);
			LinearLayout btnExpand = (LinearLayout) contentView
					.findViewById(R.id.btnExpand);
			LinearLayout mavas_upload = (LinearLayout) contentView
					.findViewById(R.id.mavas_upload);
			LinearLayout qpddyd = (LinearLayout) contentView
					.findViewById(R.id.qpddyd);
			LinearLayout qpddrw = (LinearLayout) contentView
					.findViewById(R.id.qpddrw);
			final LinearLayout subMenu = (LinearLayout) contentView
					.findViewById(R.id.submenu);
			
			
			dialog = new Dialog(context, R.style.dialog_bottom_full);
			dialog.setContentView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 获取屏幕宽、高用
			lp.x = 0; // 新位置X坐标
			lp.y = d.getHeight(); // 新位置Y坐标
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT; // 高度

			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			// Collapses the sub menu whenever the dialog closes, so the menu reopens collapsed.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

				@Override
				public void onDismiss(DialogInterface dialog) {
					subMenu.setVisibility(View.GONE);
				}
			});
			dialog.show();
			
			main_mavas.setOnClickListener(this);
			mavas_edit.setOnClickListener(this);
			mavas_setting.setOnClickListener(this);
			btnExpand.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// State is read from the expanded field, not from subMenu's visibility. For
					// example, the first tap shows the sub menu and sets 1, and the second hides
					// it and sets 0.
					if(expanded == 0){
						subMenu.setVisibility(View.VISIBLE);
						expanded = 1;
					}else{
						subMenu.setVisibility(View.GONE);
						expanded = 0;
					}
				}
			});
			mavas_upload.setOnClickListener(this);
			qpddyd.setOnClickListener(this);
			qpddrw.setOnClickListener(this);
			
		}else{
			dialog.show();
		}
	}
	
	/**
	 * Static and not cached; each call builds a new input dialog using the plain dialog style.
	 * listener must be non-null because the send button calls it without a check, and context must
	 * be an Activity for the display cast.
	 */
	public static void showReplyDialog(Context context, final OnReplayResultListener listener){
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_input, null);
		Button btnFaSong = (Button)contentView.findViewById(R.id.btnFaSong);
		final EditText edt = (EditText)contentView.findViewById(R.id.edt);
		edt.setFilters(new InputFilter[]{FilterUtil.inputFilter});
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Window dialogWindow = dialog.getWindow();
		// The keyboard starts hidden, and when it opens the window is resized to make room for it.
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = ((Activity) context).getWindowManager()
				.getDefaultDisplay(); // 获取屏幕宽、高用
		lp.x = 0; // 新位置X坐标
		lp.y = d.getHeight(); // 新位置Y坐标
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT; // 高度

		dialog.onWindowAttributesChanged(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		btnFaSong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// listener receives the text on every tap, empty or not, but the dialog closes
				// only for non-empty text. For example, a tap with "" calls onReplayResult("") and
				// leaves the dialog open, while "ok" is passed on and then the dialog is
				// dismissed.
				listener.onReplayResult(edt.getText().toString());
				if(!TextUtils.isEmpty(edt.getText().toString()) && dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * Static; each call builds a new bottom dialog with three buttons. Each button passes its view
	 * to listener first and only then closes the dialog, the reverse of showConfirmDialog's order.
	 */
	public static void showThreeButtonDialog(Context context, final OnClickListener listener){
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_three_button, null);
		// btnZhiJie takes the view with id btnCancel.
		Button btnZhiJie = (Button)contentView.findViewById(R.id.btnCancel);
		Button btnYaoQing = (Button)contentView.findViewById(R.id.btnYaoQing);
		Button btnSaoMa = (Button)contentView.findViewById(R.id.btnSaoMa);
		
		final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = ((Activity) context).getWindowManager()
				.getDefaultDisplay(); // 获取屏幕宽、高用
		lp.x = 0; // 新位置X坐标
		lp.y = d.getHeight(); // 新位置Y坐标
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT; // 高度

		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		btnZhiJie.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick(v);
				}
				// Dismisses only if the dialog is still showing once the listener has returned.
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}});
		btnYaoQing.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick(v);
				}
				if(dialog.isShowing()){
					dialog.dismiss();
				}				
			}});
		btnSaoMa.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick(v);
				}
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}});
	}
	
	/**
	 * Cached menu with four text items, all routed to onClick.
	 */
	public void showFourTextMenu(){
		if(dialog==null&&contentView==null){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_four_text_menu, null);
			
			TextView text1 = (TextView) contentView
					.findViewById(R.id.text1);
			TextView text2 = (TextView) contentView
					.findViewById(R.id.text2);
			TextView text3 = (TextView) contentView
					.findViewById(R.id.text3);
			TextView text4 = (TextView) contentView
					.findViewById(R.id.text4);
			
			dialog = new Dialog(context, R.style.dialog_bottom_full);
			dialog.setContentView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 获取屏幕宽、高用
			lp.x = 0; // 新位置X坐标
			lp.y = d.getHeight(); // 新位置Y坐标
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT; // 高度

			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			text1.setOnClickListener(this);
			text2.setOnClickListener(this);
			text3.setOnClickListener(this);
			text4.setOnClickListener(this);
		}else{
			dialog.show();
		}
	}
	
	/**
	 * Uses showFourTextMenu's layout but hides text2 and text3, leaving text1 and text4. The two
	 * share the cached dialog, so whichever runs first decides the layout both of them show.
	 */
	public void showTwoTextMenu(){
		if(dialog==null&&contentView==null){
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dialog_four_text_menu, null);
			
			TextView text1 = (TextView) contentView
					.findViewById(R.id.text1);
			TextView text2 = (TextView) contentView
					.findViewById(R.id.text2);
			TextView text3 = (TextView) contentView
					.findViewById(R.id.text3);
			TextView text4 = (TextView) contentView
					.findViewById(R.id.text4);
			
			// GONE views receive no touches, so the listeners set on text2 and text3 below never
			// fire.
			text2.setVisibility(View.GONE);
			text3.setVisibility(View.GONE);
			
			dialog = new Dialog(context, R.style.dialog_bottom_full);
			dialog.setContentView(contentView, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			Display d = ((Activity) context).getWindowManager()
					.getDefaultDisplay(); // 获取屏幕宽、高用
			lp.x = 0; // 新位置X坐标
			lp.y = d.getHeight(); // 新位置Y坐标
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT; // 高度

			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			text1.setOnClickListener(this);
			text2.setOnClickListener(this);
			text3.setOnClickListener(this);
			text4.setOnClickListener(this);
		}else{
			dialog.show();
		}
	}
	
	/**
	 * Builds a new tip dialog on each call from the context argument, not the field, and does not
	 * cache it. Outside touches do not close it, but the back key keeps the Dialog default because
	 * setCancelable is not called.
	 */
	public void showTipDialog(Context context, String message, final OnClickListener listener){
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_tip, null);
		TextView tv = (TextView)contentView.findViewById(R.id.message);
		// btnLiJiXiuGai takes the view with id btnJiaRu; it closes the dialog and forwards its
		// view to listener, while btnHouBian only closes it.
		Button btnLiJiXiuGai = (Button)contentView.findViewById(R.id.btnJiaRu);
		Button btnHouBian = (Button)contentView.findViewById(R.id.btnHouBian);
		// When TextUtil.isEmpty reports the message empty, the text from the layout is kept.
		if(!TextUtil.isEmpty(message)){
			tv.setText(message);
		}
		
		final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layout.gravity=Gravity.CENTER;
		dialog.setContentView(contentView, layout);

		Window dialogWindow = dialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.show();
		
		btnLiJiXiuGai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener!=null){
					listener.onClick(v);
				}
				
			}
		});
		btnHouBian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The publish menu from the bottom: send a resource or send a bounty. The tapped item's view
	 * goes to the listener after the menu closes.
	 */
	public static void showSendDialog(Activity activity, final OnClickListener listener){
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_send_menu, null);
		final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.dialog_bottom_menu_animation);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		// One listener is shared by both items; it closes the dialog, then forwards the tapped
		// view, so callers tell the items apart by id.
		View.OnClickListener itemListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener!=null){
					listener.onClick(v);
				}
			}
		};
		contentView.findViewById(R.id.tv_menu_send_resource).setOnClickListener(itemListener);
		contentView.findViewById(R.id.tv_menu_send_reward).setOnClickListener(itemListener);
		dialog.show();
	}

	/**
	 * Callback for showReplyDialog, given the EditText's text on each tap of the send button.
	 */
	public static interface OnReplayResultListener{
		void onReplayResult(String text);
	}
	
	/**
	 * Click callback for the static dialogs and the cached menus. It receives the tapped view, so
	 * one implementation can switch on its id.
	 */
	public static interface OnClickListener{
		public void onClick(View v);
	}

	/**
	 * Receiver for taps from the cached menus; while it is null, a tap only closes the menu.
	 */
	OnClickListener onClickListener;
	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Handler for every cached-menu item: closes the cached dialog if it is showing, then forwards
	 * the view. It is registered only after a menu method has assigned dialog, so dialog is set
	 * whenever this runs.
	 */
	@Override
	public void onClick(android.view.View v) {
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		if(onClickListener!=null){
			onClickListener.onClick(v);
		}
	}
	
}

/*
 * Screen listing the phone's contacts, with search, a letter sidebar, and invite or add-friend
 * actions per contact. initViews must run before initData, because initData uses the injected
 * views. initData starts a background load whose messages come back through the handler to
 * refreshView and then uploadContacts. The adapter shows displayedContacts itself, so edits to
 * that list appear once notifyDataSetChanged runs.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ContactInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel;
import com.talretix.preparationtools.utils.ContactUtil;
import com.talretix.preparationtools.view.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手机联系人
 */
public class Activity_MobilePhoneContact extends BaseActivity
{

	RelativeLayout rlLeft;
	TextView tvCenter;
	Sidebar sidebar;
	ListView lvList;
	TextView tvEmpty;
	EditText editSearch;

	Activity_MobilePhoneContact$PhoneContactsAdapter adapter;
	ArrayList<ContactInfo> displayedContacts;
	/**
	 * Full loaded list, kept so each search can start again from every contact.
	 */
	ArrayList<ContactInfo> allContacts;
	Activity_MobilePhoneContact$MyHandler handler;

	@Override
	public void initViews()
	{
		this.setContentView(R.layout.activity_mobile_phone_contact);
		ButterKnife.inject(this);
	}

	@Override
	public void initData()
	{
		displayedContacts = new ArrayList<ContactInfo>();
		 allContacts = new ArrayList<ContactInfo>();
		adapter = new Activity_MobilePhoneContact$PhoneContactsAdapter(this, this, displayedContacts);
		handler = new Activity_MobilePhoneContact$MyHandler(this);

		tvCenter.setText("手机联系人");
		sidebar.setListView(lvList);

		editSearch.addTextChangedListener(new Activity_MobilePhoneContact$1(this));

		getContacts();
	}

	@Override
	public void initListeners()
	{
	}

	public void onBack(View view)
	{
		finish();
	}

	/**
	 * 获取联系人列表
	 */
	private void getContacts()
	{
		final ContactUtil util = new ContactUtil(getApplicationContext());
		new Thread(new Activity_MobilePhoneContact$2(this, util)).start();
	}

	/**
	 * 根据联系人姓名进行排序
	 * 
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	void sortContacts(List<ContactInfo> data)
	{
		Collections.sort(data, new Activity_MobilePhoneContact$3(this));

	}

	/**
	 * 设置头标题
	 * 
	 * @param data
	 */
	final void setHeaders(List<ContactInfo> data)
	{
		// Header of the previous item; only the first item in each run of equal headers gets
		// setShowHeader(true). Example: pinyin Bai, Bo, Chen, 3a give headers B, B, C, # with
		// flags shown, hidden, shown, shown.
		String header = null;
		for (ContactInfo item : data)
		{
			char[] pinyinStr = item.getPinyin().substring(0, 1).toCharArray();
			// An uppercase A to Z keeps its letter as the header; any other first character,
			// lowercase included, becomes "#".
			int num = Integer.valueOf(pinyinStr[0]);
			if (num >= Integer.valueOf('A') && num <= Integer.valueOf('Z'))
			{
				item.setHeader(item.getPinyin().substring(0, 1));
			}
			else
			{
				item.setHeader("#");
			}

			if (header != null && header.equals(item.getHeader()))
			{
				item.setShowHeader(false);
			}
			else
			{
				header = item.getHeader();
				item.setShowHeader(true);
			}
		}
	}

	/**
	 * 上传联系人号码
	 */
	public void uploadContacts()
	{
		// Nothing is sent for an empty list, which also means there is always a trailing comma to
		// trim.
		if (!displayedContacts.isEmpty())
		{
			String jsonStr = "";
			for (ContactInfo item : displayedContacts)
			{
				jsonStr += item.getPhone() + ",";
			}
			// Drops the trailing comma, so phones a and b are sent as "a,b".
			jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
			PreparationModel model = new PreparationModel(1);
			model.getPhoneContacts(null, jsonStr, new Activity_MobilePhoneContact$4(this));
		}
	}

	/**
	 * 刷新列表显示
	 */
	public void refreshView()
	{
		// The adapter is attached on the first refresh only, after the contacts have loaded.
		if (lvList.getAdapter() == null)
		{
			lvList.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		if (displayedContacts.isEmpty())
		{
			tvEmpty.setVisibility(View.VISIBLE);
		}
		else
		{
			tvEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears pending handler messages so no refresh or upload is dispatched after the screen
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * 发送邀请信息(短信)
	 * 
	 * @param phone
	 *            手机号码
	 * @param msg
	 *            短信内容
	 */
	void sendSms(String phone, String msg)
	{
		// 用默认方式发短信
		Uri smsUri = Uri.parse("smsto:" + phone);
		// ACTION_SENDTO with an smsto URI opens a messaging app addressed to the phone number,
		// with sms_body as the prefilled text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		intent.putExtra("sms_body", msg);
		startActivity(intent);
	}

	/**
	 * 搜索
	 * @param key
	 */
	void filterContacts(String key)
	{
			 // Starts from every contact and removes those whose display name and phone both lack
			 // the key; an empty key keeps everyone, since contains("") is true.
			 displayedContacts.clear();
			displayedContacts.addAll(allContacts);
			for (ContactInfo item : allContacts)
			{
				if (!(item.getDisPlayName().contains(key) || (item.getPhone()
						.contains(key))))
				{
					displayedContacts.remove(item);
				}
			}
			sortContacts(displayedContacts);
			setHeaders(displayedContacts);
			adapter.notifyDataSetChanged();
	}
	// 添加联系人
		public void addContact(final String username) {
			// Refuses a request to the signed-in user's own name, or to anyone already in the
			// application's contact map.
			if (MyApplication.getInstance().getUserName().equals(username)) {
				showToast(getResourceString(R.string.not_add_myself),Toast.LENGTH_SHORT);
				return;
			}

			if (MyApplication.getInstance().getContactList().containsKey(username)) {
				// 地区该好友已经是你的好友
				showToast(getResourceString(R.string.This_user_is_already_your_friend),Toast.LENGTH_SHORT);
				return;
			}

			// The request runs on a new thread, which reports its result by toast.
			new Thread(new Activity_MobilePhoneContact$5(this, username)).start();
		}
}

/*
 * Handles the user-detail response. The JSON is parsed into HuoQuYongHuXiangQingResult2 and used
 * as BaseEntity<JiaZhangInfo>. On code "1", handleResult copies the fields of the first list entry
 * into the activity and then fills the text views, gender icon, avatar and friend-state layouts
 * from them. Any other code returns early and leaves the page as laid out, and a failed request
 * goes only to the base class handler.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult2;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_UserDetails$2 extends MCacheRequest {
    final Activity_UserDetails activity;

    Activity_UserDetails$2(Activity_UserDetails activityUserDetails) {
        activity = activityUserDetails;
    }

    @Override
    public void onRequestSuccess(Object o) {
        BaseEntity<JiaZhangInfo> entity = (BaseEntity<JiaZhangInfo>) o;
        handleResult(entity);
    }

    @Override
    public Object processOriginDataFromServer(JsonData data) {
        return parseEntity(data);
    }

    public BaseEntity<JiaZhangInfo> parseEntity(JsonData data) {
        return JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult2.class);
    }

    public void handleResult(BaseEntity<JiaZhangInfo> jiaZhangInfoBaseEntity) {
        // Codes are compared as strings; anything other than "1" leaves every field and view
        // untouched.
        if (!jiaZhangInfoBaseEntity.getCode().equals("1")) {
            return;
        }

        // Only the first list entry is used. The username and friendStatus stored here are what
        // onClick and addContact read later.
        activity.username = jiaZhangInfoBaseEntity.getList().get(0).getUsername();
        activity.displayName = jiaZhangInfoBaseEntity.getList().get(0).getXianShiMing();
        activity.avatarUrl = jiaZhangInfoBaseEntity.getList().get(0).getTouXiang();
        activity.address = jiaZhangInfoBaseEntity.getList().get(0).getDiZhi();
        activity.age = jiaZhangInfoBaseEntity.getList().get(0).getNianLing();
        activity.gender = jiaZhangInfoBaseEntity.getList().get(0).getXingBie();
        activity.gradeId = jiaZhangInfoBaseEntity.getList().get(0).getNianJi();
        activity.campus = jiaZhangInfoBaseEntity.getList().get(0).getXiaoQu();
        activity.subjectId = jiaZhangInfoBaseEntity.getList().get(0).getXueKe();
        activity.friendStatus = jiaZhangInfoBaseEntity.getList().get(0).getPengYouBiaoZhi();
        activity.resourceCount = jiaZhangInfoBaseEntity.getList().get(0).getZiYuanZongShu();
        activity.resourceCountText.setText("" + String.valueOf(activity.resourceCount));
        activity.campusText.setText(activity.campus);
        // Grade and subject are stored as ids and turned into names through Dictionary.
        activity.gradeText.setText(Dictionary.gradeNameFromIndex(activity.gradeId));
        activity.subjectText.setText(Dictionary.subjectNameFromIndex(activity.subjectId));
        // nickNameText shows the address and idText shows the age; a null age is shown as an empty
        // string.
        activity.nickNameText.setText(activity.address);
        activity.idText.setText(activity.age == null ? "" : activity.age + "");
        // 加载用户的性别
        if (activity.gender == null) {
            // A null gender clears the label and sets resource 0 on the icon.
            activity.genderText.setText("");
            activity.genderIcon.setImageResource(0);
        } else {
            // 0 selects 女 with woman_icon; any other value, such as 1, selects 男 with the man
            // drawable.
            if (activity.gender == 0) {// 女
                activity.genderText.setText("女");
                activity.genderIcon.setImageResource(R.drawable.woman_icon);
            } else {// 男
                activity.genderIcon.setImageResource(R.drawable.man);
                activity.genderText.setText("男");
            }
        }
        // 加载用户头像
        Picasso.with(activity).load(URLHelper.getFullUrl(activity.avatarUrl)).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(activity.avatarImage);

        activity.displayNameText.setText(activity.displayName);
        activity.usernameText.setText(activity.username);
        activity.contactText.setText(activity.username);

        // Three cases. "0" leaves both layouts as they are, matching onClick, where "0" opens the
        // chat. "1" hides the friend-request layout and labels the button 添加好友. Any other value
        // hides both the request layout and the chat/add layout.
        if (!activity.friendStatus.equals("0")) {
            if (activity.friendStatus.equals("1")) {
                activity.friendRequestLayout.setVisibility(View.GONE);
                activity.addFriendText.setText("添加好友");
            } else {
                activity.friendRequestLayout.setVisibility(View.GONE);
                activity.addContactLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestFail(FailData failData) {
        // Only delegates to MCacheRequest, so the views keep their layout-defined content.
        super.onRequestFail(failData);
    }
}

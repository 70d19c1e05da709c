package com.talretix.preparationtools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.JiaZhangInfo;
import com.talretix.preparationtools.entity.JiaZhangResult;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.model.datamodel.LoginModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.service.HuanxinService;

import in.srain.cube.request.JsonData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Every declared activity that is in the build opens, started with the extras its callers pass
 * (seed rows of the gateway), behind a log-in: no missing resource, null view or cast failure.
 */
@RunWith(AppTestRunner.class)
public class ScreensOpenCheck {
    private static final Map<String, Object[]> EXTRAS = new HashMap<>();

    private static void extras(String screen, Object... keysAndValues) {
        EXTRAS.put(screen, keysAndValues);
    }

    static {
        MyResc resource = JSON.parseObject("{woDeZiYuanId:'101',ziYuanLeiXing:1,ziYuanBiaoTi:'分数的初步认识',xueKe:2,xueDuan:1,nianJi:3}", MyResc.class);
        GroupInfo group = JSON.parseObject("{qunId:'3002',groupId:'3002',qunHao:'100002',mingCheng:'家长交流群',jianJie:'家长们交流孩子学习',isPublic:true}", GroupInfo.class);
        InviteMessage invite = new InviteMessage();
        invite.setFrom("3");
        invite.setTime(System.currentTimeMillis());
        invite.setReason("加个好友");
        invite.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        InviteMessage apply = new InviteMessage();
        apply.setFrom("3");
        apply.setTime(System.currentTimeMillis());
        apply.setReason("申请加入");
        apply.setGroupId("3001");
        apply.setGroupName("初二数学备课组");
        apply.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
        extras("ActivityBrowseRecord", "ResId", "101");
        extras("Activity_ResourceDetail_New", "rid", "2001", "ziYuanLeiXing", 1);
        extras("Activity_AddComment", "shiChangZiYuanId", "2001", "shiFouGouMaiZiYuan", 1, "ziYuanLeiXing", 1);
        extras("Activity_AddComment_bak", "shiChangZiYuanId", "2001", "ziYuanLeiXing", 1);
        extras("Activity_Tousu", "shiChangZiYuanId", "2001");
        extras("Activity_Complaint", "rid", "2001");
        extras("Activity_ShowAdvertis", "url", "http://127.0.0.1/guide.html", "title", "备课神器使用指南");
        extras("Activity_ZhuTi_Search", "url", "新学期备课专题", "title", "新学期备课专题", "biaoTiGuanJianZi", "教案", "type", 2);
        extras("Activity_PersonalAffairs", "userid", "2", "username", "teacher2", "NiCheng", "李老师", "signature", "", "avatar", "");
        extras("Activity_UserDetails", "userId", "2", "haoyouId", "2");
        extras("Activity_AddFriendDetail", "haoyouId", "3");
        extras("Activity_FriendVerify", "haoYouId", "3");
        extras("Activity_FriendRes", "userid", "2");
        extras("ChatActivity", "userId", "2");
        extras("GroupDetailsActivity", "groupId", "3001");
        extras("GroupBlacklistActivity", "groupId", "3001");
        extras("GroupPickContactsActivity", "groupId", "3001", "GroupMembers", new ArrayList<>(Arrays.asList("1", "2")));
        extras("EditActivity", "qunHao", "100001", "qunJianJie", "交流初二数学教案与试卷", "qunMingCheng", "初二数学备课组");
        extras("_JoinGroupDetailActivity", "GroupInfo", group);
        extras("_JoinGroupActivity", "GroupInfo", group);
        extras("Activity_FriendVerify_Detail", "msg", invite);
        extras("_AgreeJoinGroupActivity", "msg", apply, "nicheng", "小张妈妈", "avatar", "");
        extras("_BeRefuseJoinGroupActivity", "msg", apply, "nicheng", "小张妈妈", "avatar", "");
        extras("Activity_BidingDetail", "xid", "6001", "isxushang", true);
        extras("Activity_Biding", "xid", "6001");
        extras("Activity_Pay", "yongHuId", "1", "caoZuoLeiXing", 0, "jinQian", 10f, "total_fee", 10f,
                "miaoShu", "示例账户充值", "subject", "示例账户充值", "body", "示例账户充值");
        extras("Activity_SelectCharge", "total_fee", 10, "subject", "示例账户充值", "body", "示例账户充值");
        extras("Activity_BankCartList", "BankId", "11");
        extras("Activity_ShowVideo", "woDeZiYuanId", "102", "biaoti", "视频");
        extras("Activity_Fujian_Shiping", "xueXiDanMuLuFuJianId", "601");
        extras("Activity_ImageReview", "ImageUrl", new ArrayList<>(Arrays.asList("/files/a.png")), "CurrentPosition", 0);
        extras("MyResourceDetails_New", "title", "分数的初步认识", "type", "1", "resourceId", "101", "myResces", resource);
        extras("Chat_ResourceFileReview", "myResces", resource, "sender", "王老师", "time", "10:00",
                "title", "分数的初步认识", "type", "1", "resourceId", "101");
        extras("Activity_SelectedContacts", "resouceId", "101", "myResces", resource);
        extras("Activity_SeleTag", "resouceId", "101");
        extras("Activity_ChooseTag", "CHOOSE_TYPE", 101, "SHOW_ALL", false, "CHOOSE_ORIGIN_VALUE", "");
        extras("Activity_Sex", "CHOOSE_ORIGIN_VALUE", "男");
        extras("Activity_City_New", "provinceID", 1L);
        extras("Activity_District", "cityID", 11L);
        extras("Activity_TV", "name", "教室电视", "states", "0", "decId", "5001");
        extras("Activity_Comment", "key", "resource");
        extras("Activity_FVericode", "mail", false, "phone", "13800000001");
        extras("Activity_SetPd", "mail", false, "phone", "13800000001", "yanzhengma", "123456");
        extras("Activity_AddTitle", "title", "");
        extras("Activity_Des", "content", "");
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        logIn("teacher1", "123456");
        Context app = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        List<String> notInBuild = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(info.name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                notInBuild.add(info.name.substring(info.name.lastIndexOf('.') + 1));
                continue;
            }
            Intent intent = new Intent(app, type);
            Object[] extras = EXTRAS.getOrDefault(type.getSimpleName(), new Object[0]);
            Bundle bundle = new Bundle();
            for (int i = 0; i < extras.length; i += 2) {
                bundle.putSerializable((String) extras[i], (Serializable) extras[i + 1]);
            }
            try {
                Robolectric.buildActivity(type, intent.putExtras(bundle)).setup();
                idle(300);
            } catch (Throwable e) {
                failures.add(describe(type, e));
            }
        }
        System.out.println("screens not in the build yet: " + notInBuild);
        assertTrue(failures.size() + " screens fail to open:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The screen, the root exception and the app's frame nearest to where it was thrown. */
    private static String describe(Class<?> type, Throwable e) {
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String frame = "";
        for (StackTraceElement element : root.getStackTrace()) {
            if (element.getClassName().startsWith("com.talretix.") && !element.getClassName().equals(ScreensOpenCheck.class.getName())) {
                frame = " at " + element;
                break;
            }
        }
        return "  " + type.getSimpleName() + ": " + root + frame;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in as the log-in screen does: its LoginModel request, the saved user and preferences,
     * then the chat service it starts (Robolectric does not run started services by itself).
     */
    private static void logIn(String name, String password) throws Exception {
        final JiaZhangInfo[] user = new JiaZhangInfo[1];
        new LoginModel(1).login(name, password, 0, 0, new MCacheRequest<BaseInfo>() {
            @Override
            public BaseInfo processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), JiaZhangResult.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo data) {
                user[0] = ((JiaZhangResult) data).getList().get(0);
            }
        });
        for (int i = 0; i < 1000 && user[0] == null; i++) {
            idle(10);
        }
        MyApplication.getInstance().setUser(user[0]);
        MyApplication.getInstance().getSharedPreferences("loginstate", Context.MODE_PRIVATE).edit()
                .putString("userId", user[0].getYongHuId()).putBoolean("islogin", true).putString("yongHuMing", name).commit();
        Robolectric.buildService(HuanxinService.class, new Intent()).create().startCommand(0, 1);
        idle(1000);
    }
}

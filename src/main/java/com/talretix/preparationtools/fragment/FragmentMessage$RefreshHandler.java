/*
 * Applies refresh results to the message fragment's views on the handler's thread. Message 32
 * comes from loadInviteData. Its map holds the friend invite and the group join request whose
 * senders were found, and it fills or empties the new-friend and group headers. Message 16 comes
 * from updateUnreadCount and redraws the conversation list. Both cases update the main activity's
 * badge with the sum of the fragment's three counters and then end the pull-to-refresh.
 */
package com.talretix.preparationtools.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.easemob.util.DateUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.easemob.domain.InviteMessage;
import com.talretix.preparationtools.easemob.domain.InviteMessage.InviteMesageStatus;
import com.talretix.preparationtools.utils.ListUtil;

import in.srain.cube.util.CLog;

import java.util.Date;
import java.util.Map;

class RefreshHandler extends Handler {

    /**
     * Strong reference to the fragment whose package-private views and counters this handler
     * writes and reads.
     */
    private FragmentMessage fragment;

    public RefreshHandler(FragmentMessage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Logs the three counters that feed the badge before either case runs.
        CLog.d("FragmentMessage", "newChatCount=" + fragment.unreadCount
                + ",newFriendCount=" + fragment.newFriendCount
                + ",newApplyJoinGroupCount=" + fragment.groupApplyCount);

        switch (msg.what) {
            case 32:
                // Keys are Key_BeinviteedMessage and Key_BeapplyeddMessage; each entry is present
                // only if its sender's details were found.
                Map<String, InviteMessage> map = (Map<String, InviteMessage>) msg.obj;
                if (fragment != null) {
                    // A non-empty invite list selects the filled header, but the data still comes
                    // from the map. A missing key makes map.get return null, so the call throws
                    // and the catch prints it, leaving the header and badge as they were.
                    if (!ListUtil.isListEmpty(fragment.newFriendMessages)) {
                        try {

                            // The time is the invite's getTime formatted by the chat SDK's
                            // DateUtils; the text is the sender's nickname followed by 请求加为好友.
                            fragment.newFriendTimeText
                                    .setText(""
                                            + DateUtils.getTimestampString(new Date(
                                            map.get("Key_BeinviteedMessage")
                                                    .getTime())));
                            fragment.newFriendText.setText(map
                                    .get("Key_BeinviteedMessage")
                                    .getUserInfo().getNiCheng()
                                    + "请求加为好友");
                            fragment.newFriendCountText.setText(""
                                    + fragment.newFriendCount);

                            // The count text is set either way; the badge view is hidden at 0 and
                            // shown otherwise.
                            if (fragment.newFriendCount == 0) {
                                fragment.newFriendCountText
                                        .setVisibility(View.GONE);
                            } else {
                                fragment.newFriendCountText
                                        .setVisibility(View.VISIBLE);

                            }
                            // The header is shown only after its texts are set. The badge then
                            // gets unreadCount + newFriendCount + groupApplyCount, for example 3 +
                            // 2 + 1 = 6.
                            fragment.showHeader(
                                    "key_header_newfriend",
                                    fragment.newFriendHeader);
                            // 更新主页消息数提示
                            ((MainActivity) fragment.activity)
                                    .updateUnreadBadge(fragment.unreadCount
                                            + fragment.newFriendCount
                                            + fragment.groupApplyCount);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // With no invites the header gets placeholder texts and is collapsed to
                        // its measured height, and the badge is still updated.
                        fragment.newFriendTimeText.setText("");
                        fragment.newFriendText.setText("暂无好友请求");
                        fragment.newFriendCountText.setText("0");
                        fragment.hideHeader("key_header_newfriend",
                                fragment.newFriendHeader,
                                fragment.newFriendHeaderHeight);
                        // 更新主页消息数提示
                        ((MainActivity) fragment.activity)
                                .updateUnreadBadge(fragment.unreadCount + fragment.newFriendCount
                                        + fragment.groupApplyCount);

                    }

                    // The same pattern as the friend header, driven by groupApplyMessages and the
                    // Key_BeapplyeddMessage entry.
                    if (!ListUtil.isListEmpty(fragment.groupApplyMessages)) {
                        try {

                            SpannableStringBuilder styledText;
                            // The text depends on the request's status. A refusal reads nickname +
                            // 拒绝了你加入群 + group name, and any other status reads nickname + 申请加入 +
                            // group name.
                            InviteMessage inviteMessage = map
                                    .get("Key_BeapplyeddMessage");
                            if (inviteMessage.getStatus() == InviteMesageStatus.BEREFUSED_APPLY) {
                                String beRefusesPrefix = inviteMessage
                                        .getUserInfo().getNiCheng()
                                        + "拒绝了你加入群";
                                String beRefusesContent = beRefusesPrefix
                                        + inviteMessage.getGroupName();
                                styledText = new SpannableStringBuilder(
                                        beRefusesContent);

                                // Only the group name is orange: the span runs from the prefix
                                // length to the full length. For prefix A申请加入 (5 chars) and group
                                // G1 it covers 5 to 7, and EXCLUSIVE_EXCLUSIVE keeps text later
                                // inserted at either end uncolored.
                                styledText
                                        .setSpan(
                                                (new ForegroundColorSpan(
                                                        fragment.activity
                                                                .getResources()
                                                                .getColor(R.color.orange))),
                                                beRefusesPrefix.length(),
                                                beRefusesContent.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                String beRefusesPrefix = inviteMessage
                                        .getUserInfo().getNiCheng()
                                        + "申请加入";
                                String beRefusesContent = beRefusesPrefix
                                        + inviteMessage.getGroupName();
                                styledText = new SpannableStringBuilder(
                                        beRefusesContent);

                                styledText
                                        .setSpan(
                                                (new ForegroundColorSpan(
                                                        fragment.activity
                                                                .getResources()
                                                                .getColor(R.color.orange))),
                                                beRefusesPrefix.length(),
                                                beRefusesContent.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            fragment.groupApplyText.setText(styledText);

                            fragment.groupTimeText
                                    .setText(""
                                            + DateUtils.getTimestampString(new Date(
                                            inviteMessage.getTime())));
                            fragment.groupCountText.setText(""
                                    + fragment.groupApplyCount);

                            // Same rule as the friend count: hidden at 0, visible otherwise.
                            if (fragment.groupApplyCount == 0) {
                                fragment.groupCountText
                                        .setVisibility(View.GONE);
                            } else {
                                fragment.groupCountText
                                        .setVisibility(View.VISIBLE);

                            }
                            fragment.showHeader(
                                    "key_header_applay_join_group",
                                    fragment.groupHeader);

                            // 更新主页消息数提示
                            ((MainActivity) fragment.activity)
                                    .updateUnreadBadge(fragment.unreadCount
                                            + fragment.newFriendCount
                                            + fragment.groupApplyCount);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // No group requests: placeholder texts, a collapse using
                        // groupHeaderHeight, and a badge update.
                        fragment.groupTimeText.setText("");
                        fragment.groupApplyText.setText("暂无申请入群请求");
                        fragment.groupCountText.setText("0");
                        fragment.hideHeader(
                                "key_header_applay_join_group",
                                fragment.groupHeader,
                                fragment.groupHeaderHeight);
                        // 更新主页消息数提示
                        ((MainActivity) fragment.activity)
                                .updateUnreadBadge(fragment.unreadCount + fragment.newFriendCount
                                        + fragment.groupApplyCount);

                    }
                }
                // Ends the refresh spinner that findViews or a pull started; it runs whether the
                // headers were filled or emptied.
                fragment.listView.onRefreshComplete();
                break;

            case 16:
                if (fragment != null) {
                    // Redraws the rows from the adapter after updateUnreadCount has refilled
                    // conversations and recomputed unreadCount; the badge reads the field, not
                    // msg.arg1.
                    fragment.chatAdapter.notifyDataSetChanged();
                    ((MainActivity) fragment.activity)
                            .updateUnreadBadge(fragment.unreadCount + fragment.newFriendCount
                                    + fragment.groupApplyCount);

                }
                fragment.listView.onRefreshComplete();
                break;
            // Other what values are ignored and leave the spinner running.
            default:
                break;
        }
    }
}

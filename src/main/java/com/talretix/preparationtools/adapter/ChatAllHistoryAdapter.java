package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.Date;
import java.util.List;

/**
 * 显示所有当前聊天记录adapter
 * 
 */
public class ChatAllHistoryAdapter extends BaseSwipeAdapter {

	/**
	 * Held by reference, not copied, so edits to the caller's list show up after
	 * notifyDataSetChanged.
	 */
	private List<EMConversation> conversations;
	private Context context;
	/**
	 * Optional; while it is null, tapping a row does nothing.
	 */
	ChatAllHistoryAdapter$OnItemDeleteClickListener onItemDeleteClickListener ;
	
	public ChatAllHistoryAdapter$OnItemDeleteClickListener getOnItemDeleteClickListener() {
		return onItemDeleteClickListener;
	}

	public void setOnItemDeleteClickListener(
			ChatAllHistoryAdapter$OnItemDeleteClickListener onItemDeleteClickListener) {
		this.onItemDeleteClickListener = onItemDeleteClickListener;
	}

	public ChatAllHistoryAdapter(Context context, List<EMConversation> conversations) {
		this.context = context;
		this.conversations = conversations;
	}

	/**
	 * Returns null instead of throwing when the position is out of range or the list is null, so
	 * callers must check.
	 */
	/**
	 * The shared list has lost or gained rows: no row keeps the swipe state of another.
	 */
	public void syncConversations() {
		closeAllItems();
	}

	public EMConversation getConversation(int position){
		EMConversation  emConversation = null;
		try {
			emConversation = conversations.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return emConversation;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getConversation(position);
	}

	@Override
	public int getCount() {
		return ListUtil.isListEmpty(conversations)?0:conversations.size();

	}

	@Override
	public int getSwipeLayoutResourceId(int position) {

		// Every row uses this one id; it must match the SwipeLayout inside row_chat_history that
		// bindView looks up.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Returns null when context is null.
		View view = null;
		if (context != null) {
			
			view = LayoutInflater.from(context).inflate(R.layout.row_chat_history, parent,false);
		}
		return view;
	}

	@Override
	public void fillValues(int position, View view) {
		bindView(position, view);
	
	}

	/**
	 * 绑定数据
	 * 
	 * @param position
	 * @param view
	 */
	private void bindView(final int position, View view) {
		TextView username = (TextView) view.findViewById(R.id.name);
		TextView messageCount = (TextView) view.findViewById(R.id.unread_msg_number);
		TextView message = (TextView) view.findViewById(R.id.message);
		TextView time = (TextView) view.findViewById(R.id.time);
		ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
		ImageView msgState = (ImageView) view.findViewById(R.id.msg_state);
		
		LinearLayout imtem_ll = (LinearLayout) view.findViewById(R.id.imtem_ll);
		SwipeLayout swipe = (SwipeLayout) view.findViewById(R.id.swipe);
		
		// The listener is attached before the null check below, so a row without a conversation
		// still reports its position on tap.
		imtem_ll.setOnClickListener(new ChatAllHistoryAdapter$1(this, position, swipe));

		EMConversation conversation = getConversation(position);
		if (null == conversation) {
			return;
		}
		// 这里不一定是user name, 如果是群聊消息，userName为群聊id
		String userName = conversation.getUserName();
		if (conversation.isGroup()) {
			//群聊消息，显示群聊头像
			avatar.setImageResource(R.drawable.group_icon);
			setAvatarAndName(userName, avatar, username, true);
		} else {
			setAvatarAndName(userName, avatar, username, false);
		}
		if (conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			messageCount.setText(String.valueOf(conversation.getUnreadMsgCount()));
			messageCount.setVisibility(View.VISIBLE);
		} else {
			messageCount.setVisibility(View.INVISIBLE);
		}

		// With no messages, preview and time are left as they were, except for the id "123456789",
		// whose text is cleared.
		if (conversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			if (context != null) {
				// Smileys are converted first; then a user id found in the text is swapped for
				// that user's nickname.
				message.setText(getDisplayText(SmileUtils.getSmiledText(context, getMessagePreview(lastMessage, context))),
						TextView.BufferType.SPANNABLE);
			}

			time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The failure mark shows only for outgoing messages whose send failed.
			if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
				msgState.setVisibility(View.VISIBLE);
			} else {
				msgState.setVisibility(View.GONE);
			}
		}else{
			if (userName.equals("123456789")){
				message.setText("");
				time.setText("");
			}
		}

	}

	// 根据消息内容和消息类型获取消息内容提示
	private String getMessagePreview(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			digest = getResourceString(context, R.string.location_recv);
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			digest = getResourceString(context, R.string.picture) ;
			break;
		case VOICE: // 语音消息
			digest = getResourceString(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getResourceString(context, R.string.video);
			break;
		case TXT: // 文本消息
			// Voice-call texts get the voice_call label as a prefix. Other texts show their body,
			// or a fixed resource label when a woDeZiYuanId or id attribute is set.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
				
				if (message.getStringAttribute("woDeZiYuanId",null) != null ||
						message.getStringAttribute("id",null) != null) {
					
					digest = "[资源文件]";
				}
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getResourceString(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getResourceString(context, R.string.file);
			break;
		// Unhandled types print to stderr and give an empty preview.
		default:
			System.err.println("error, unknow type");
			return "";
		}
		return digest;
	}
	
	/**
	 * Group rows take the name of the groupsInfo entry whose getQunId equals userName; with no
	 * group list only the icon is set. In single chats "123456789" and Constants.extraValue get
	 * fixed labels, and other names come from the matching usersInfo entry.
	 */
	private void setAvatarAndName(String userName,ImageView avatar,TextView username,boolean isGroup){
		
		if (isGroup) {
			//群聊消息，显示群聊头像

			if (groupsInfo != null && !groupsInfo.isEmpty()){
				for (GroupInfo groupInfo : groupsInfo) {
					if (groupInfo.getQunId().equals(userName)){
						avatar.setImageResource(R.drawable.group_icon);
						username.setText(groupInfo.getMingCheng());

					}

				}

			}else{
				avatar.setImageResource(R.drawable.group_icon);
			}

		} else {
			if (usersInfo != null && !usersInfo.isEmpty()){
				if(userName.equals("123456789") ){
					username.setText("系统通知");
					avatar.setImageResource(R.drawable.systemnotify_avatar);
				}else if(userName.equals(Constants.extraValue) ){
					username.setText("在线客服");
				}

				// No break, so when several entries match, the last one wins.
				for (UserInfo user : usersInfo) {

					if (user.getYongHuId().equals(userName) &&
							context != null) {
						if(userName.equals("123456789") ){
							username.setText("系统通知");
							avatar.setImageResource(R.drawable.systemnotify_avatar);
							// continue keeps the fixed label instead of the user's nickname.
							continue;
						}else if(userName.equals(Constants.extraValue) ){
							username.setText("在线客服");
							UserUtils.loadImage(context,user.getTouXiang(),avatar);
							continue;
						}
						username.setText(user.getNiCheng());
						UserUtils.loadImage(context,user.getTouXiang(),avatar);
					}

				}
			}else{
				if (context != null) {
					UserUtils.loadImage(context,"https://dhkdhkkk",avatar);
					if(userName.equals("123456789") ){
						username.setText("系统通知");
						avatar.setImageResource(R.drawable.systemnotify_avatar);
					}else if(userName.equals(Constants.extraValue) ){
						username.setText("在线客服");
					}
				}
			}

		}

	}
	
	/**
	 * Only the first matching user is used, but every occurrence of the id is replaced. A
	 * replacement returns a plain String and drops the spans; with no match the spannable comes
	 * back unchanged.
	 */
	private CharSequence getDisplayText(Spannable spannable){
		
		CharSequence contentStr = spannable;
		String id = TextUtil.extractUserId(spannable.toString());
		if (usersInfo != null) {
			for (UserInfo user : usersInfo) {

				if (user.getYongHuId().equals(id) &&
						!(user.getYongHuId().equals("123456789")) ) {
					contentStr = spannable.toString().replace(id, user.getNiCheng());
					break;
				}

			}
		}
		
		return contentStr;
	}
	private List<GroupInfo> groupsInfo;
	/**
	 * Setting either lookup list redraws the rows so names and avatars refresh.
	 */
	public void setGroupsInfo(List<GroupInfo> groupsInfo) {
		this.groupsInfo = groupsInfo;
		notifyDataSetChanged();
	}

	private List<UserInfo> usersInfo;
	public void setUsersInfo(List<UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
		notifyDataSetChanged();
	}

	String getResourceString(Context context,int foo){
		return context.getResources().getString(foo);
	}
}

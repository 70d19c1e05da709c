/*
 * Shows a chat group's details and lets the user manage it: add, remove and list members, rename,
 * leave or dissolve the group, clear history and block its messages. loadGroupDetails fetches the
 * group from the app server and fills groupInfo, members and gridAdapter. It then calls
 * syncGroupFromServer, which refreshes the local SDK group on a worker thread and sets the block
 * toggle. Actions go either through easemobModel server calls, whose callbacks update the UI, or
 * through EMGroupManager calls on plain threads that post back with runOnUiThread. Most actions
 * show the shared dialogHelper progress first and dismiss it in their callbacks. Leaving or
 * dissolving ends the screen with result code 100, and back ends it with RESULT_OK.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuQunChengYuanLieBiaoResult;
import com.talretix.preparationtools.entity.QuQunChengYuanLieBiaoInfo;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.view.ExpandGridView;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.List;

/**
 * 群组详情
 * 
 */
public class GroupDetailsActivity extends EMBaseActivity implements View.OnClickListener {

	/**
	 * Package-visible because the grid adapter's add tile starts the picker with this code.
	 */
	static final int REQUEST_CODE_ADD_USER = 0;
	
	private static final int REQUEST_CODE_EXIT = 1;
	
	private static final int REQUEST_CODE_EXIT_DELETE = 2;
	
	private static final int REQUEST_CODE_ADD_TO_BLACKLIST = 4;
	
	/**
	 * 修改群名字 request code
	 */
	private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;

	/**
	 * Read from the launching intent under groupId; it keys every server and SDK call here.
	 */
	String groupId;
	
	
	/**
	 * Group record from the first entry of the member-list response; it stays null until the first
	 * load succeeds, which is why the edit row checks it.
	 */
	QuQunChengYuanLieBiaoInfo groupInfo;

	ProgressBar progressBar;
	
	
	/**
	 * The list handed to the grid adapter; removeMember removes from it by grid position.
	 */
	List<UserInfo> members;

	GroupDetailsActivity$GridAdapterNew gridAdapter;
	
	RelativeLayout blacklistLayout;
	RelativeLayout editLayout;

    /**
     * Appended after the member count in the title, e.g. name + "(" + 12 + suffix.
     */
    String memberSuffix = "";
    
	DialogHelper dialogHelper;
	
	TextView groupNumberView;
	 
	private RelativeLayout exitLayout;
	Button exitButton;
	Button deleteButton;
	ExpandGridView memberGrid;

	ImageView unblockedIcon;

	ImageView blockedIcon;

	private RelativeLayout blockToggleLayout;
	
	/**
	 * Data model through which all server calls (members, rename, quit, disband, add) are made.
	 */
	EasemobModel easemobModel=new EasemobModel(1);  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_itservice_group_details);
		
		
		memberSuffix = getResources().getString(R.string.persons);
		
		exitLayout = (RelativeLayout) findViewById(R.id.lay_exitgroup);
		groupNumberView=(TextView) findViewById(R.id.group_number);
		
		memberGrid = (ExpandGridView) findViewById(R.id.gridview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		exitButton = (Button) findViewById(R.id.btn_exit_grp);
		deleteButton = (Button) findViewById(R.id.btn_exitdel_grp);
		blacklistLayout = (RelativeLayout) findViewById(R.id.rl_blacklist);
		editLayout = (RelativeLayout) findViewById(R.id.rl_edit_group);
		
		
		blockToggleLayout = (RelativeLayout) findViewById(R.id.rl_block_groupmsg);
		blockedIcon = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
		unblockedIcon = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);
		blockToggleLayout.setOnClickListener(this);

		// A message dialog is created before showProgress is first called, and the actions below
		// replace its message before showing it again.
		dialogHelper=new DialogHelper(this);
		
		dialogHelper.createMessageDialog("", false);
		
		groupId = getIntent().getStringExtra("groupId");

		dialogHelper.showProgress();

		// The progress opened above is dismissed in loadGroupDetails' callbacks.
		loadGroupDetails();
		
		// 设置OnTouchListener,为了让推出编辑模式
		memberGrid.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A tap-down in delete mode only leaves delete mode: returning true consumes
					// it, so no tile reacts.
					if (gridAdapter != null && gridAdapter.deleteMode) {
						// 如果是删除模式下，点击空白区域要变为正常模式
						gridAdapter.deleteMode = false;
						gridAdapter.notifyDataSetChanged();
						return true;
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
		
		
		exitLayout.setOnClickListener(this);
		blacklistLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);

	}
	
	/**
	 * Loads the group and its members from the app server, then rebuilds the whole grid. Code "1"
	 * counts as success, "-3" closes the screen after the toast, and any other code only shows the
	 * server message.
	 */
	public void loadGroupDetails() {

		easemobModel.getGroupMembers(groupId, new MCacheRequest<BaseInfo>() {

			@Override
			public BaseInfo processOriginDataFromServer(JsonData jsonData) {
				return JSONObject.parseObject(jsonData.toString(), HuoQuQunChengYuanLieBiaoResult.class);
			}

			@Override
			public void onRequestSuccess(BaseInfo baseInfo) {

				// The cast below assumes that processOriginDataFromServer parsed the response as a
				// HuoQuQunChengYuanLieBiaoResult.
				if (baseInfo.getCode().equals("1")) {
					HuoQuQunChengYuanLieBiaoResult result = (HuoQuQunChengYuanLieBiaoResult) baseInfo;
					groupInfo = result.getList().get(0);
					
					// Blacklist and rename rows stay visible only when the owner id is present and
					// equals the logged-in chat user.
					if(groupInfo.getYongHuId()==null||"".equals(groupInfo.getYongHuId())||!groupInfo.getYongHuId().equals(EMChatManager.getInstance().getCurrentUser())){
						blacklistLayout.setVisibility(View.GONE);
						editLayout.setVisibility(View.GONE);
					}		
					progressBar.setVisibility(View.INVISIBLE);
					
					groupNumberView.setText(groupInfo.getQunHao()+"");


					// 显示/隐藏 解散群, 退出群
					if (EMChatManager.getInstance().getCurrentUser().equals(groupInfo.getYongHuId())) {
						exitButton.setVisibility(View.GONE);
						deleteButton.setVisibility(View.VISIBLE);
					} else {
						exitButton.setVisibility(View.VISIBLE);
						deleteButton.setVisibility(View.GONE);
					}

					((TextView) findViewById(R.id.group_name)).setText(groupInfo.getMingCheng() + "(" + groupInfo.getQunRenYuanShu()
							+ memberSuffix);
					// A fresh adapter is built on every successful load, so a reload after adding
					// members shows the new list.
					members = groupInfo.getQunChengYuan();
					gridAdapter = new GroupDetailsActivity$GridAdapterNew(GroupDetailsActivity.this, GroupDetailsActivity.this,
							R.layout.grid_item, members);
					memberGrid.setAdapter(gridAdapter);
					
					// Called after gridAdapter and groupInfo are set, because its UI step
					// refreshes the adapter and reads groupInfo.
					syncGroupFromServer();

					dialogHelper.dismissProgress();
				} else {
					SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage()).show();
					dialogHelper.dismissProgress();
					if (baseInfo.getCode().equals("-3")) {
						finish();
					}
				}

			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
				dialogHelper.dismissProgress();
			}

		});
	}

	/**
	 * Used after members are added; simply repeats the full load.
	 */
	final void refreshGroup() {
		loadGroupDetails();
	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		String st1 = getResources().getString(R.string.being_added);
		String st2 = getResources().getString(R.string.is_quit_the_group_chat);
		String st3 = getResources().getString(R.string.chatting_is_dissolution);
		String st4 = getResources().getString(R.string.are_empty_group_of_news);
		String st5 = getResources().getString(R.string.is_modify_the_group_name);
		final String st6 = getResources().getString(R.string.Modify_the_group_name_successful);
		final String st7 = getResources().getString(R.string.change_the_group_name_failed_please);
		final String st8 = getResources().getString(R.string.Is_moving_to_blacklist);
		final String st9 = getResources().getString(R.string.failed_to_move_into);
		final String st10 = getResources().getString(R.string.Move_into_blacklist_success);
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ADD_USER:// 添加群成员
				// Ids chosen in GroupPickContactsActivity; addMembers sends nothing when the array
				// is empty.
				final String[] newmembers = intent.getStringArrayExtra("newmembers");
					addMembers(newmembers);
				break;
			case REQUEST_CODE_EXIT: // 退出群
				dialogHelper.createMessageDialog(st2, false);
				dialogHelper.showProgress();
				leaveGroup();
				break;
			case REQUEST_CODE_EXIT_DELETE: // 解散群
				dialogHelper.createMessageDialog(st3, false);
				dialogHelper.showProgress();
				dissolveGroup();
				break;
		
			case REQUEST_CODE_ADD_TO_BLACKLIST: // 移入黑名单
				dialogHelper.createMessageDialog(st8, false);
				dialogHelper.showProgress();
				// blockUser is an SDK call run off the main thread; both outcomes return to the UI
				// thread to close the progress and toast.
				new Thread(new Runnable() {
					public void run() {
						try {
							EMGroupManager.getInstance().blockUser(groupId, selectedMemberId);
							runOnUiThread(new Runnable() {
								public void run() {
									gridAdapter.notifyDataSetChanged();
									dialogHelper.dismissProgress();
									SuperToastManager.makeToast(GroupDetailsActivity.this, st10, 0).show();
								}
							});
						} catch (EaseMobException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									dialogHelper.dismissProgress();
									SuperToastManager.makeToast(GroupDetailsActivity.this, st9, 0).show();
								}
							});
						}
					}
				}).start();
				break;
			case REQUEST_CODE_EDIT_GROUPNAME:// 修改群聊名称
				final String newGroupName = intent.getStringExtra("data");
				// An empty name skips the request; the existing description is sent unchanged so
				// only the name changes.
				if (!TextUtils.isEmpty(newGroupName)) {
					easemobModel.updateGroupInfo(groupId, newGroupName, groupInfo.getJianJie(), new MCacheRequest<BaseInfo>() {
						@Override
						public void onRequestSuccess(BaseInfo baseInfo) {
							dialogHelper.dismissProgress();

							if (baseInfo.getCode().equals("1")) {
								// 修改标题
								((TextView) findViewById(R.id.group_name)).setText(newGroupName
										+ "(" + groupInfo.getQunChengYuan().size() + memberSuffix);
								SuperToastManager.makeToast(GroupDetailsActivity.this, st6, 0).show();
							} else {
								SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
							}

							// The local name and the event reflect newGroupName only when the
							// rename is accepted with code "1".
							if (baseInfo.getCode().equals("1")) {
								groupInfo.setMingCheng(newGroupName);
								
								GroupEvent event = new GroupEvent();
								event.isUpdated = true;
								event.groupName = newGroupName;
								EventBus.getDefault().post(event);
							}
							
						}

						@Override
						public BaseInfo processOriginDataFromServer(JsonData jsonData) {
							return JSONObject.parseObject(jsonData.toString(), BaseInfo.class);
						}

						@Override
						public void onRequestFail(FailData failData) {
							// Posted to the UI thread before touching the dialog and the toast.
							runOnUiThread(new Runnable() {
								public void run() {
									dialogHelper.dismissProgress();
									SuperToastManager.makeToast(GroupDetailsActivity.this, st7, 0).show();
								}
							});
						}
					});
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 点击退出群组按钮
	 * 
	 * @param view
	 */
	public void exitGroup(View view) {
		DialogHelper.showConfirmDialog(GroupDetailsActivity.this, "", "退出该群组?", "取消", "确定", new DialogHelper.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view.getId() == R.id.btn_dialog_cancel) {
				} else if (view.getId() == R.id.btn_dialog_ok) {
					String st2 = getResources().getString(R.string.is_quit_the_group_chat);
					dialogHelper.createMessageDialog(st2, false);
					dialogHelper.showProgress();
					leaveGroup();
				}
			}
		});
	}
	
	/**
	 * 点击解散群组按钮
	 * 
	 * @param view
	 */
	public void exitDeleteGroup(View view) {
		DialogHelper.showConfirmDialog(GroupDetailsActivity.this, "", "解散该群组?", "取消", "确定", new DialogHelper.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view.getId() == R.id.btn_dialog_cancel) {
				} else if (view.getId() == R.id.btn_dialog_ok) {
					String st3 = getResources().getString(R.string.chatting_is_dissolution);
					dialogHelper.createMessageDialog(st3, false);
					dialogHelper.showProgress();
					dissolveGroup();
				}
			}
		});
	}
	
	/**
	 * 清空群聊天记录
	 */
	public void clearChatHistory() {
		// Clears the local SDK conversation keyed by groupId synchronously, then closes the
		// progress that the confirm handler opened.
		EMChatManager.getInstance().clearConversation(groupId);
		dialogHelper.dismissProgress();
	}

	/**
	 * 退群
	 */
	final void leaveGroup() {

		// Leaving uses the same server call as kicking, with the logged-in user's id as the
		// member. On success it posts a GroupEvent with isCreated set and closes the screen with
		// result 100, as dissolving does, so that the group chat that opened it closes too.
		easemobModel.quitGroup(MyApplication.getInstance().getUser_2().getYongHuId(), groupId, new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData jsonData) {
				return JSONObject.parseObject(jsonData.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestFail(FailData failData) {
				dialogHelper.dismissProgress();
				// On a transport failure the screen stays open with a generic toast; a non-"1"
				// code shows the server message instead.
				SuperToastManager.makeToast(GroupDetailsActivity.this, "操作失败", 0).show();
			}

			@Override
			public void onRequestSuccess(BaseInfo baseInfo) {
				dialogHelper.dismissProgress();
				if (baseInfo.getCode().equals("1")) {
					SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
					GroupEvent event = new GroupEvent();
					event.isCreated = true;
					EventBus.getDefault().post(event); 
					setResult(100);
					finish();
				} else {
					SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
				}
			}
		});
	}

	/**
	 * 解散群
	 */
	final void dissolveGroup() {
		// On code "1" it posts a GroupEvent with isDeleted set. The local SDK group is removed
		// on a worker thread, and the activity finishes with result code 100.
		final String st6 = getResources().getString(R.string.Failed_to_delete_the_group);

		easemobModel.disbandGroup(groupId, new MCacheRequest<BaseInfo>() {
			@Override
			public BaseInfo processOriginDataFromServer(JsonData jsonData) {
				return JSONObject.parseObject(jsonData.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestFail(FailData failData) {
				dialogHelper.dismissProgress();
				SuperToastManager.makeToast(GroupDetailsActivity.this, "操作失败", 0).show();
			}

			@Override
			public void onRequestSuccess(BaseInfo baseInfo) {
				dialogHelper.dismissProgress();
				
				// Any code other than "1" stops here with the server message, and no event is
				// posted.
				if (!baseInfo.getCode().equals("1")) {
					SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
					return;
				}
				GroupEvent event = new GroupEvent();
				event.isDeleted = true;
				EventBus.getDefault().post(event);
				
				// 解散本地的群
				new Thread(new Runnable() {
					public void run() {
						try {
							EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
							finish();
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
					}
				}).start();
				
				SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
				setResult(100);
				finish();
			}
		});
	}
 
	/**
	 * Joins the picked ids with commas and asks the server to add them; success reloads the whole
	 * group.
	 */
	private void addMembers(final String[] newmembers) {
		String st6 = getResources().getString(R.string.add_group_members_fail);
		// The guard matters: with no ids the trailing-comma trim would call substring(0, -1).
		if (newmembers.length != 0) {
			String uuid = "";
			for (int i = 0; i < newmembers.length; i++) {
				uuid += newmembers[i] + ",";
			}
			// Drops the trailing comma, e.g. ["a","b","c"] gives "a,b,c," and then "a,b,c".
			final String uuids = uuid.substring(0, uuid.length() - 1);
			easemobModel.addGroupMembers(groupId, uuids,new MCacheRequest<BaseInfo>() {
				
				@Override
				public BaseInfo processOriginDataFromServer(JsonData jsonData) {
					return JSON.parseObject(jsonData.toString(), BaseInfo.class);
				}
				
				@Override
				public void onRequestSuccess(final BaseInfo baseInfo) {
					dialogHelper.dismissProgress();
					
					if(baseInfo.getCode().equals("1")){
						SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
						// 添加成功，清空群成员重新展示
						refreshGroup();
					}else{
						SuperToastManager.makeToast(GroupDetailsActivity.this, baseInfo.getMessage(), 0).show();
					}
				}
				
				@Override
				public void onRequestFail(FailData failData) {
					dialogHelper.dismissProgress();
					SuperToastManager.makeToast(GroupDetailsActivity.this, "操作失败", 0).show();
				}
			});
		}

	}

	/**
	 * Member id passed to blockUser when a REQUEST_CODE_ADD_TO_BLACKLIST result arrives.
	 */
	String selectedMemberId = null;

	/**
	 * 获取点击事件
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		final String st9 = getResources().getString(R.string.group_uplifting_the_message_shielding);
		final String st10 = getResources().getString(R.string.group_uplifting_the_message_shielding_failure);
		switch (view.getId()) {
		// Despite its id, this row clears the group's chat history after confirmation.
		case R.id.lay_exitgroup: // 清空聊天记录
			DialogHelper.showConfirmDialog(GroupDetailsActivity.this, "", getResources().getString(R.string.Whether_to_empty_all_chats), "取消", "确定", new DialogHelper.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (view.getId() == R.id.btn_dialog_cancel) {
					} else if (view.getId() == R.id.btn_dialog_ok) {
						dialogHelper.createMessageDialog("正在清空聊天记录...", false);
						dialogHelper.showProgress();
						clearChatHistory();
					}
				}
			});
			break;
			
		case R.id.rl_edit_group:
			if (groupInfo == null) {
				break;
			}
			// 修改群名称
			if (groupInfo.getQunZhuBiaoZhi().equals("0")) {
				// 不是群主不能修改群名称
				SuperToastManager.makeToast(this, "你没有此权限").show();
			} else {
				startActivityForResult(new Intent(this, EditActivity.class).putExtra("qunHao", groupInfo.getQunHao()).putExtra("qunJianJie", groupInfo.getJianJie()).putExtra("qunMingCheng", groupInfo.getMingCheng()), REQUEST_CODE_EDIT_GROUPNAME);
			}
			break;
			
		case R.id.rl_blacklist: // 黑名单列表
			startActivity(new Intent(this, GroupBlacklistActivity.class).putExtra("groupId", groupId));
			
			break;
			
		case R.id.rl_block_groupmsg: // 屏蔽群消息
			// The blocked icon's visibility is the toggle's state: when visible, the tap unblocks
			// at once with no confirmation; otherwise it asks before blocking.
			if (blockedIcon.getVisibility() == View.VISIBLE) {
				dialogHelper.createMessageDialog(st9, false);
				dialogHelper.showProgress();
				new Thread(new Runnable() {
					public void run() {
						try {
							EMGroupManager.getInstance().unblockGroupMessage(groupId);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									blockedIcon.setVisibility(View.INVISIBLE);
									unblockedIcon.setVisibility(View.VISIBLE);
									dialogHelper.dismissProgress();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialogHelper.dismissProgress();
									SuperToastManager.makeToast(GroupDetailsActivity.this, st10, 0).show();
								}
							});
						}
					}
				}).start();

			} else {

				DialogHelper.showConfirmDialog(GroupDetailsActivity.this, "", "屏蔽消息后你将收不到群消息", "取消", "确定", new DialogHelper.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (view.getId() == R.id.btn_dialog_cancel) {

						} else if (view.getId() == R.id.btn_dialog_ok) {
							
							String st9 = getResources().getString(R.string.being_shielded_against_the_flow_of_people);
							final String st10 = getResources().getString(R.string.shield_the_failure_of_the_crowd);
							// The owner (logged-in user id equal to the group's owner id) is
							// refused before any progress is shown.
							if(MyApplication.getInstance().getUser_2().getYongHuId().equals(groupInfo.getYongHuId())){
								SuperToastManager.makeToast(GroupDetailsActivity.this, "群主不能屏蔽群消息", 0).show();
								return;
							}
							
							dialogHelper.createMessageDialog(st9, false);
							dialogHelper.showProgress();
							new Thread(new Runnable() {
								public void run() {
									try {
										// Icons are swapped only after the SDK call returns; on
										// failure they stay as they were and a toast explains.
										EMGroupManager.getInstance().blockGroupMessage(groupId);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												blockedIcon.setVisibility(View.VISIBLE);
												unblockedIcon.setVisibility(View.INVISIBLE);
												dialogHelper.dismissProgress();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												dialogHelper.dismissProgress();
												SuperToastManager.makeToast(GroupDetailsActivity.this, st10, 0).show();
											}
										});
									}
								}
							}).start();
						}
					}
				});

			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * Removes userId from the group through the same server call used for leaving. On code "1" it
	 * drops the tile at position, lowers the stored count (e.g. 12 to 11) and redraws the title
	 * and grid. It then removes the user from the local SDK group on a worker thread, where errors
	 * are only printed. st6 is shown as the progress message.
	 */
	protected void removeMember(final String userId, final String memberName,final int position, final String st6) {
		dialogHelper.createMessageDialog(st6, false);
		dialogHelper.showProgress();
		easemobModel.quitGroup(userId, groupId, new MCacheRequest<BaseInfo>() {

			@Override
			public void onRequestFail(FailData failData) {
				dialogHelper.dismissProgress();
				SuperToastManager.makeToast(GroupDetailsActivity.this, "失败", 0).show();
			}

			@Override
			public BaseInfo processOriginDataFromServer(JsonData jsonData) {
				return JSONObject.parseObject(jsonData.toString(), BaseInfo.class);
			}

			@Override
			public void onRequestSuccess(final BaseInfo baseInfo) {
				dialogHelper.dismissProgress();
				// A non-"1" code only closes the progress, with no toast.
				if(baseInfo.getCode().equals("1")){
					members.remove(position);
					groupInfo.setQunRenYuanShu(groupInfo.getQunRenYuanShu()-1);
					((TextView) findViewById(R.id.group_name)).setText(groupInfo.getMingCheng() + "(" + groupInfo.getQunRenYuanShu()
							+ memberSuffix);
					gridAdapter.notifyDataSetChanged();
					new Thread(new Runnable() {
						public void run() {
							try {
								EMGroupManager.getInstance().removeUserFromGroup(groupId, userId);
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}

		});
	}

	/**
	 * Fetches the group through the SDK on a worker thread and stores it locally. The UI step
	 * re-sets the title with a built-in person suffix, reapplies the owner's buttons and sets the
	 * block toggle from the fetched group's blocked flag. On any exception only the progress bar
	 * is hidden.
	 */
	protected void syncGroupFromServer() {
		new Thread(new Runnable() {
			public void run() {
				try {
					final EMGroup emGroup = EMGroupManager.getInstance().getGroupFromServer(groupId);
					EMGroupManager.getInstance().createOrUpdateLocalGroup(emGroup);
					// 如果是群主，显示解散按钮

					runOnUiThread(new Runnable() {
						public void run() {
							// Skipped when the group was never loaded, since every step below
							// reads groupInfo.
							if (groupInfo != null) {
								((TextView) findViewById(R.id.group_name)).setText(groupInfo.getMingCheng() + "(" + groupInfo.getQunChengYuan().size() + "人)");
								progressBar.setVisibility(View.INVISIBLE);
								gridAdapter.notifyDataSetChanged();
								// 显示解散按钮
								if (EMChatManager.getInstance().getCurrentUser().equals(groupInfo.getYongHuId())) {
									exitButton.setVisibility(View.GONE);
									deleteButton.setVisibility(View.VISIBLE);
								} else {
									exitButton.setVisibility(View.VISIBLE);
									deleteButton.setVisibility(View.GONE);
								}

								// 设置被屏蔽群的开关状态
								if (emGroup.getMsgBlocked()) {
									blockedIcon.setVisibility(View.VISIBLE);
									unblockedIcon.setVisibility(View.INVISIBLE);
								} else {
									blockedIcon.setVisibility(View.INVISIBLE);
									unblockedIcon.setVisibility(View.VISIBLE);
								}
							}

						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressBar.setVisibility(View.INVISIBLE);
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void back(View view) {
		// Back ends with RESULT_OK, unlike leaving or dissolving, which end with result code 100.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

/*
 * Group listener that passes user-removed and group-destroyed events to the activity's UI thread,
 * where the posted tasks compare the group ID with the open chat and may close it.
 */
package com.talretix.preparationtools.activity;

import com.easemob.chat.GroupReomveListener;

class ChatActivity$GroupListener extends GroupReomveListener{
	  final ChatActivity activity;

	  ChatActivity$GroupListener(ChatActivity activity) {
		  this.activity = activity;
	  }

	  @Override
	  public void onUserRemoved(String groupId, String groupName) {
	    	activity.runOnUiThread(new ChatActivity$GroupListener$1(this, groupId));
	    }

	  
	    @Override
	    public void onGroupDestroy(String groupId, String groupName) {
	    	activity.runOnUiThread(new ChatActivity$GroupListener$2(this, groupId));
	    }
}

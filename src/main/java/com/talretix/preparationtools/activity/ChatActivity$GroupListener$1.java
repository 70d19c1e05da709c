/*
 * UI task run when the user is removed from a group: if that group is the open chat, it sets
 * result code 100 and closes the screen.
 */
package com.talretix.preparationtools.activity;
import com.talretix.preparationtools.R;


class ChatActivity$GroupListener$1 implements Runnable{
	
	final ChatActivity$GroupListener listener;
	final String groupId;
	String title;
	
	

	ChatActivity$GroupListener$1(ChatActivity$GroupListener listener, String string) {
		this.listener = listener;
		groupId=string;
		title=listener.activity.getResources().getString(R.string.you_are_group);
	}

	@Override
	  public void run() {
	    	if(listener.activity.toChatUsername.equals(groupId)){
	    		listener.activity.setResult(100);
				listener.activity.finish();
	    	}
	  }
	}

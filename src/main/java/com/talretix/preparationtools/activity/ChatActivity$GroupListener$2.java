package com.talretix.preparationtools.activity;
import com.talretix.preparationtools.R;


class ChatActivity$GroupListener$2 implements Runnable{
	final ChatActivity$GroupListener listener;
	final String groupId;
	String title;
	
	

	/**
	 * The title field is loaded from a string resource here but is never read in run.
	 */
	ChatActivity$GroupListener$2(ChatActivity$GroupListener listener, String string) {
		this.listener = listener;
		groupId=string;
		title = listener.activity.getResources().getString(R.string.the_current_group);
	}

	@Override
	  public void run() {
	    	if(listener.activity.toChatUsername.equals(groupId)){
	    		listener.activity.finish();
	    	}
	  }
	}

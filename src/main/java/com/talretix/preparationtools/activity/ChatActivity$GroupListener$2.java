package com.talretix.preparationtools.activity;

/**
 * Closes the chat when the open group is destroyed.
 */
class ChatActivity$GroupListener$2 implements Runnable{
	final ChatActivity$GroupListener listener;
	final String groupId;
	String title;
	
	

	ChatActivity$GroupListener$2(ChatActivity$GroupListener listener, String string) {
		this.listener = listener;
		groupId=string;
		title = listener.activity.getResources().getString(2131231281);
	}

	@Override
	  public void run() {
	    	// Only reacts when the destroyed group is the open conversation.
	    	if(listener.activity.toChatUsername.equals(groupId)){
	    		listener.activity.finish();
	    	}
	  }
	}

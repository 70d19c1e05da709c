/*
 * Reads and writes values in the private "SaveInfo" preferences file.
 */
package com.talretix.preparationtools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {
	
	private SharedPreferences.Editor edit;
	public Context context;
	private SharedPreferences sharedPre;
	
	@SuppressLint("CommitPrefEdits")
	public SharedPreUtils(Context context) {
		this.context=context;
		sharedPre = context.getSharedPreferences("SaveInfo",
				Context.MODE_PRIVATE);
		// One editor is made here and reused by every put.
		edit = sharedPre.edit();
	}
	
	public void putSharedPreString(String strKey,String value){
		edit.putString(strKey, value);
		// commit writes to disk synchronously on the calling thread.
		edit.commit();
	}
	
	public void putSharedPreInt(String strKey,int value){
		edit.putInt(strKey, value);
		edit.commit();
	}
	
	public void putSharedPreBoolean(String strKey,boolean value){
		edit.putBoolean(strKey, value);
		edit.commit();
	}
	

	/**
	 * Getters return "", 0 or false when the key is absent.
	 */
	public String getSharedPreString(String strKey){
		return sharedPre.getString(strKey, "");
	}
	
	public int getSharedPreInt(String strKey){
		return sharedPre.getInt(strKey, 0);
	}
	
	public boolean getSharedPreBoolean(String strKey){
		return sharedPre.getBoolean(strKey, false);
	}
	
}

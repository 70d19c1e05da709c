/*
 * Trims inserted price text so that at most two digits follow a dot that is already there.
 * Deletions and edits at or before the dot pass through, because returning null keeps the
 * insertion unchanged.
 */
package com.talretix.preparationtools.activity;

import android.text.InputFilter;
import android.text.Spanned;

import in.srain.cube.util.CLog;

class Activity_Biding$2 implements InputFilter {
	final Activity_Biding activity;

	Activity_Biding$2(Activity_Biding activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
	{
		CLog.d(activity.simpleName, (new StringBuilder(String.valueOf(spanned.toString()))).append(",  ").append(charsequence.toString()).toString());
		if(!"".equals(charsequence.toString()))
		{
			int dot = spanned.toString().indexOf('.');
			if(dot >= 0 && k > dot)
			{
				// Counts the decimals over two after the edit. For "12.3" (dot at index 2) with
				// "45" appended, 1 - 0 + 2 - 2 = 1, so only "4" is kept, giving "12.34".
				int i1 = ((spanned.length() - dot - 1) - (l - k) + (j - i)) - 2;
				// 小数位数超过2位数
				if(i1 > 0)
					return charsequence.subSequence(i, Math.max(i, j - i1));
			}
		}
		return null;
	}
}

/*
 * Single-field editor for a group name: it shows an optional title and prefills qunMingCheng from
 * the intent. It hands the entered text back to the caller as the "data" extra with RESULT_OK.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;

public class EditActivity extends EMBaseActivity{

	private EditText nameInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_edit_name);

		nameInput = (EditText) findViewById(R.id.name_input);

		String title = getIntent().getStringExtra("title");
		String data = getIntent().getStringExtra("data");
		String qunHao = getIntent().getStringExtra("qunHao");
		String qunJianJie = getIntent().getStringExtra("qunJianJie");
		String qunMingCheng = getIntent().getStringExtra("qunMingCheng");

		// Input passes through FilterUtil.inputFilter and is capped at 30 characters.
		nameInput.setFilters(new InputFilter[] { FilterUtil.inputFilter,
				new InputFilter.LengthFilter(30) });

		if (title != null){
			TextView titleView = (TextView) findViewById(R.id.title);
			titleView.setText(title);
		}

		if (qunMingCheng != null)
			nameInput.setText(qunMingCheng);
		// Puts the cursor after any prefilled text.
		nameInput.setSelection(nameInput.length());

	}

	public void save(View v){
		// When TextUtil.isEmpty rejects the text, only a prompt appears: the activity stays open
		// and no result is set.
		if (TextUtil.isEmpty(nameInput.getText().toString()) ){
			SuperToastManager.makeToast(this, "请输入群名称").show();
			return ;
		}
		setResult(RESULT_OK, new Intent().putExtra("data", nameInput.getText().toString()));

		finish();
	};
}

/*
 * Click handler for the emoji grid. A smiley item is looked up by reflection and appended to the
 * input, while the delete item removes text before the cursor. Clicks do nothing while the
 * keyboard button is visible, and any exception is swallowed.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talretix.preparationtools.adapter.ExpressionAdapter;
import com.talretix.preparationtools.easemob.utils.SmileUtils;

import java.lang.reflect.Field;

class ChatActivity$14
  implements AdapterView.OnItemClickListener
{
  final ChatActivity activity;
  final ExpressionAdapter adapter;

  ChatActivity$14(ChatActivity activity, ExpressionAdapter adapter)
  {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String str = adapter.getItem(position);
    try
    {
      if (activity.keyboardButton.getVisibility() != View.VISIBLE)
      {
        if (str != "delete_expression")
        {
          // The item string names a public static field on SmileUtils; that field's value is the
          // text passed to getSmiledText.
          Field field = Class.forName(SmileUtils.class.getName()).getField(str);
          activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String)field.get(null)));
        }
        else if (!TextUtils.isEmpty(activity.inputEditText.getText()))
        {
          int i = activity.inputEditText.getSelectionStart();
          // With the cursor at position 0 there is nothing before it to delete.
          if (i > 0)
          {
            String beforeCursor = activity.inputEditText.getText().toString().substring(0, i);
            // Finds the last "[" before the cursor. For example, with text "ab[x]" and the cursor
            // at 5, j is 2, so "[x]" is removed whole if it is a known key, and otherwise only "]"
            // is removed.
            int j = beforeCursor.lastIndexOf("[");
            if (j != -1)
            {
              // delete a whole smiley if the text before the cursor ends with one
              if (SmileUtils.containsKey(beforeCursor.substring(j, i).toString()))
                activity.inputEditText.getEditableText().delete(j, i);
              else
                activity.inputEditText.getEditableText().delete(i - 1, i);
            }
            else
            {
              // When there is no "[" before the cursor, only the single character just before it
              // is removed.
              activity.inputEditText.getEditableText().delete(i - 1, i);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }
}

/*
 * Cuts an EditText's text down to a maximum length and keeps the cursor inside the shortened text;
 * text that already fits is left untouched.
 */
package com.garsalix.common.view.edittext;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

public class EditTextWithUtil {
    /**
     * 设置editText最大输入
     */
    public static void setMaxLangth(EditText editText, int maxLangth) {
        Editable editable = editText.getText();
        int len = editable.length();
        // With maxLangth 5 and text abcdefg with the cursor at 7, the text becomes abcde and the
        // cursor moves to 5, while a cursor at 2 stays at 2.
        if (len > maxLangth) {
            // The cursor is read before setText, which replaces the text and its selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLangth);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }
}

/*
 * Wires an EditText to a separate clear control so the control shows only while the field has
 * text, and a click on it empties the field. One listener object serves as text watcher, focus
 * listener and click listener, reading the same two views.
 */
package com.talravex.huaihai.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditClearUtil {

    public static void init(EditText edit_cont, View view_cont) {

        SuperListener listener = new SuperListener(edit_cont,view_cont);
        edit_cont.addTextChangedListener(listener);
        // These two setters replace any listener already on the views, while
        // addTextChangedListener adds one more.
        edit_cont.setOnFocusChangeListener(listener);
        view_cont.setOnClickListener(listener);

    }

    static class SuperListener implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {

        private EditText input;
        private View btn_clear;

        public SuperListener(EditText input, View btn_clear) {
            this.input = input;
            this.btn_clear = btn_clear;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Hidden when the text is empty or the field lacks focus, so a setText on an unfocused
            // field keeps the control hidden.
            if (TextUtils.isEmpty(editable.toString()) || !input.isFocused()) {
                btn_clear.setVisibility(View.INVISIBLE);
            } else {
                btn_clear.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onFocusChange(View view, boolean b) {

            // Decides from the text alone, not the focus flag, so a non-empty field that loses
            // focus keeps its control visible.
            if (TextUtils.isEmpty(input.getText().toString())) {
                btn_clear.setVisibility(View.INVISIBLE);
            } else {
                btn_clear.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View view) {
            // Emptying the text fires afterTextChanged, which then hides the control.
            input.setText("");
        }

    }

}

/*
 * Shows a loading dialog with one message line. show(String) closes any visible instance, sets the
 * text and shows it again. disMissDialog clears the text and closes the dialog, but only when it
 * is showing.
 */
package com.selnomex.jetsportpro1.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;

public class CustomProgressDialog extends Dialog {

    private TextView mTx;

    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_connect_progress);
        setContentView(R.layout.dialog_connect_progress);
        mTx = (TextView)findViewById(R.id.dialog_info);
    }

    public void show(String str) {

        if (isShowing()) {
            dismiss();
        }
        mTx.setText(str);
        show();
    }

    public void disMissDialog() {

        if (isShowing()) {
            mTx.setText("");
            dismiss();
        }

    }

}

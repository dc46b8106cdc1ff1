/*
 * Shows a non-cancelable failure dialog with a title, a message and two buttons. Cancel reports
 * the stored operation code to an optional dismiss listener, and OK calls an optional retry
 * listener. Each button dismisses the dialog after its callback, so listeners must be set before
 * the user taps.
 */
package com.selnomex.jetsportpro1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnDialogDismissListener;
import com.selnomex.jetsportpro1.activity.callback.OnDialogRetryListener;

public class AdjusteDialogFail extends Dialog {

    TextView mTvDialogTitel;

    TextView mTvDialogContent;

    TextView mTvDialogCancel;

    TextView mTvDialogOK;

    OnDialogDismissListener mOnDialogDismissListener;

    OnDialogRetryListener onDialogRetryListener;

    /**
     * Code passed back on cancel; it is 0 until setOnDialogDismissListener sets it.
     */
    private int oprate;

    public AdjusteDialogFail(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.adjust_dialogfail);
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setTitle("title");
        // Back key and outside taps are blocked, so the user can end the dialog only through one
        // of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener, int oprate) {
        this.mOnDialogDismissListener = onDialogDismissListener;
        this.oprate = oprate;
    }

    public void setOnDialogRetryListener(OnDialogRetryListener onDialogRetryListener) {
        this.onDialogRetryListener = onDialogRetryListener;
    }

    private void initView() {
        mTvDialogTitel = (TextView)findViewById(R.id.dialogfail_title);
        mTvDialogContent = (TextView)findViewById(R.id.dialogfail_content);
        mTvDialogCancel = (TextView)findViewById(R.id.dialogfail_cancel);
        mTvDialogOK = (TextView)findViewById(R.id.dialogfail_ok);
        mTvDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDialogdismiss(oprate);
                }
                dismiss();
            }
        });

        mTvDialogOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry does not receive the operation code; with no listener set, the tap only
                // closes the dialog.
                if (onDialogRetryListener != null) {
                    onDialogRetryListener.onDialogRetry();
                }
                dismiss();
            }
        });
    }
}

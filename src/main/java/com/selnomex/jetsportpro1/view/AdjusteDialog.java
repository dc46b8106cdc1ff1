/*
 * Shows a fixed-size, non-cancelable dialog in one of two modes chosen once at construction. In
 * progress mode it shows a progress bar, a tip and progress text under a cancel label. In finish
 * mode it hides those and shows the finish text under an OK label. Callers push progress text
 * through setDialogProgress. Tapping the bottom area reports the stored operation code to an
 * optional listener and then dismisses.
 */
package com.selnomex.jetsportpro1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.callback.OnDialogDismissListener;

public class AdjusteDialog extends Dialog {

    TextView mTvDialogState;

    TextView mTvDialogProgress;

    TextView mTvDialogStateClick;

    TextView mTvDialogTip;

    OnDialogDismissListener mOnDialogDismissListener;

    ProgressBar mProgressbar;

    /**
     * Clickable container around the button label; it is the only view wired to close the dialog.
     */
    RelativeLayout mDissDialog;

    String mCancle;

    String mOK;

    String mFinish;

    /**
     * Operation code handed back to the dismiss listener; it stays 0 unless
     * setOnDialogDismissListener is called before the tap.
     */
    int oprate;

    public AdjusteDialog(Context context, boolean isFinish) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.adjust_dialog);
        mCancle = context.getResources().getString(R.string.command_pop_cancel);
        mOK = context.getResources().getString(R.string.command_pop_ok);
        mFinish = context.getResources().getString(R.string.bpsetting_dymanic_finish);
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Back key and outside taps are blocked, so the user can close the dialog only through the
        // button area, where the listener runs.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView(isFinish);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener, int oprate) {
        this.mOnDialogDismissListener = onDialogDismissListener;
        this.oprate = oprate;
    }

    private void initView(boolean isFinish) {
        mDissDialog = (RelativeLayout)findViewById(R.id.dialog_cancle);
        mTvDialogState = (TextView)findViewById(R.id.dialog_state);

        mProgressbar = (ProgressBar)findViewById(R.id.dialog_progress_view);
        mTvDialogTip = (TextView)findViewById(R.id.dialog_tip);

        mTvDialogProgress = (TextView)findViewById(R.id.dialog_progress);

        mTvDialogStateClick = (TextView)findViewById(R.id.dialog_cancle_text);

        mDissDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the tap still dismisses.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDialogdismiss(oprate);
                }
                dismiss();
            }
        });

        if (isFinish) {
            setFinishView();
        } else {
            setProgressView();
        }

    }

    private void setProgressView() {
        mProgressbar.setVisibility((View.VISIBLE));

        mTvDialogProgress.setVisibility(View.VISIBLE);

        mTvDialogTip.setVisibility(View.VISIBLE);

        mTvDialogStateClick.setText(mCancle);

    }

    /**
     * The text is visible only in progress mode; in finish mode the progress view is gone, so the
     * text is set but not shown.
     */
    public void setDialogProgress(String progress) {
        mTvDialogProgress.setText(progress);
    }

    private void setFinishView() {
        mProgressbar.setVisibility((View.GONE));
        mTvDialogProgress.setVisibility(View.GONE);
        mTvDialogTip.setVisibility(View.GONE);

        mTvDialogState.setText(mFinish);
        mTvDialogStateClick.setText(mOK);

    }

}

/*
 * Shows a modal confirm dialog from a layout, with either a message label or a text field, and
 * reports the outcome through a CallBack. The field's text is kept in a static description. It is
 * written when the dialog opens and again just before the positive callback, so that callback can
 * read it with getDescription. Both show methods share that one field, so the latest write from
 * any dialog wins.
 */
package com.selnomex.jetsportpro1.activity.gps.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnomex.jetsportpro1.R;

/**
 * 公用dialog
 * 
 */
public class DialogUtils
{
	private static String description;

	public interface CallBack
	{
		void doPositiveButtonthing();

		void doNegativeButtonthing();
	}

	/**
	 * The okButton argument is written into the message label under the title, not onto a button.
	 */
	public static void showDialog(final Context context, String header, String okButton, boolean isedit, final CallBack callBack)
	{
		final Dialog mDialog = new Dialog(context, R.style.dialog);
		View dialogview = LayoutInflater.from(context).inflate(R.layout.fit_dialog, null);
		Button cancleBtn = (Button) dialogview.findViewById(R.id.btn_cancle);
		TextView footer = (TextView) dialogview.findViewById(R.id.tv_content);
		TextView head = (TextView) dialogview.findViewById(R.id.tv_title);
		final EditText etdesc = (EditText) dialogview.findViewById(R.id.et_descriptiom);
		Button okBtn = (Button) dialogview.findViewById(R.id.btn_ok);
		// isedit decides which one of the message label and the text field is visible; the other
		// is set to GONE so it takes no space.
		if (isedit)
		{
			footer.setVisibility(View.GONE);
			etdesc.setVisibility(View.VISIBLE);
		}
		else
		{
			footer.setVisibility(View.VISIBLE);
			etdesc.setVisibility(View.GONE);
		}
		head.setText(header);
		footer.setText(okButton);
		// With cancelable off, the back key does not close the dialog, so the user leaves it
		// through one of the two buttons.
		mDialog.setCancelable(false);
		mDialog.setContentView(dialogview);
		mDialog.show();
		// Read right after the dialog opens, and read again when OK is pressed so typed text is
		// copied into description.
		setDescription(etdesc.getText().toString());
		cancleBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				callBack.doNegativeButtonthing();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Stored before dismissing and before the callback, so doPositiveButtonthing
				// already sees the typed text through getDescription.
				setDescription(etdesc.getText().toString());
				mDialog.dismiss();
				callBack.doPositiveButtonthing();
			}
		});
	}

	/**
	 * Same flow as showDialog with a different layout; it also shows or hides the editor
	 * background together with the text field.
	 */
	public static void showDialogSingleSport(final Context context, final String header, final String okButton, boolean isedit, final CallBack callBack)
	{
		final Dialog mDialog = new Dialog(context, R.style.dialog);
		View dialogview = LayoutInflater.from(context).inflate(R.layout.dialog_single_sport, null);
		Button cancleBtn = (Button) dialogview.findViewById(R.id.btn_cancle);
		TextView footer = (TextView) dialogview.findViewById(R.id.tv_content);
		TextView head = (TextView) dialogview.findViewById(R.id.tv_title);
		final EditText etdesc = (EditText) dialogview.findViewById(R.id.et_descriptiom);
		Button okBtn = (Button) dialogview.findViewById(R.id.btn_ok);
		RelativeLayout fl_editor_backgroup = (RelativeLayout) dialogview.findViewById(R.id.rl_editor_backgroup);
		if (isedit)
		{
			footer.setVisibility(View.GONE);
			etdesc.setVisibility(View.VISIBLE);
			fl_editor_backgroup.setVisibility(View.VISIBLE);
		}
		else
		{
			footer.setVisibility(View.VISIBLE);
			etdesc.setVisibility(View.GONE);
			fl_editor_backgroup.setVisibility(View.GONE);
		}
		head.setText(header);
		footer.setText(okButton);
		mDialog.setCancelable(false);
		mDialog.setContentView(dialogview);
		mDialog.show();
		// Resets description to the field's starting text, so a value left by an earlier dialog is
		// replaced as soon as this one opens.
		setDescription(etdesc.getText().toString());
		cancleBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				callBack.doNegativeButtonthing();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setDescription(etdesc.getText().toString());
				mDialog.dismiss();
				callBack.doPositiveButtonthing();
			}
		});
	}

	public static String getDescription()
	{
		return description;
	}

	public static void setDescription(String description)
	{
		DialogUtils.description = description;
	}
}

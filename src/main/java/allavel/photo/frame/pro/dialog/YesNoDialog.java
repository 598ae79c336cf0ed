/*
 * Title-less dialog with an optional title and a message, plus two public buttons that callers may
 * relabel before showing. Both buttons route through onClick, which dismisses the dialog and then
 * calls the matching method of the listener set by setOnActionClickListener. With no listener, a
 * tap only dismisses.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import allavel.photo.frame.lib.R;

/**
 * Question with two buttons. Each button dismisses the dialog and then calls its action; callers
 * may relabel btYes and btNo. A null title hides the title line.
 */
public class YesNoDialog extends Dialog implements View.OnClickListener {

	public interface OnActionClickListener {
		void actionYes();

		void actionNo();
	}

	/**
	 * Public so callers can change the labels; onClick compares taps against these buttons' ids.
	 */
	public Button btYes, btNo;
	private OnActionClickListener mListener;

	public YesNoDialog(Context context, String title, String message) {
		super(context);
		initUI(title, message);
		initControl();
	}

	private void initUI(String title, String message) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_yes_no);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
		TextView tvTitle = findViewById(R.id.tv_title);
		if (title == null) {
			tvTitle.setVisibility(View.GONE);
		} else {
			tvTitle.setText(title);
		}
		((TextView) findViewById(R.id.tv_message)).setText(message);
		btYes = findViewById(R.id.bt_yes);
		btNo = findViewById(R.id.bt_no);
	}

	private void initControl() {
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);
	}

	public void setOnActionClickListener(OnActionClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (mListener == null) {
			return;
		}
		// Compares against the buttons' own ids rather than resource constants, so it matches
		// whatever ids the layout gives them.
		if (v.getId() == btYes.getId()) {
			mListener.actionYes();
		} else if (v.getId() == btNo.getId()) {
			mListener.actionNo();
		}
	}
}

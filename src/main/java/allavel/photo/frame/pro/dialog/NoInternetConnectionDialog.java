/*
 * Builds a title-less dialog with a bordered background from dialog_no_internet; its only wired
 * control, bt_ok, dismisses it.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import allavel.photo.frame.lib.R;

/**
 * Tells the user there is no network connection; OK closes it.
 */
public class NoInternetConnectionDialog extends Dialog {

	public NoInternetConnectionDialog(Context context) {
		super(context);
		initUI();
		initControl();
	}

	private void initUI() {
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_no_internet);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
	}

	private void initControl() {
		findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}

package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import allavel.photo.frame.lib.R;

/**
 * A title and a message without buttons; the caller dismisses it (the editor after 3 seconds).
 */
public class SuccessDialog extends Dialog {

	public SuccessDialog(Context context, String title, String message) {
		super(context);
		initUI(title, message);
	}

	private void initUI(String title, String message) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_success);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((TextView) findViewById(R.id.tv_message)).setText(message);
	}
}

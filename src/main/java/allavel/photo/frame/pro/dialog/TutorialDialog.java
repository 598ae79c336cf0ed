package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import allavel.photo.frame.lib.R;

/**
 * How to use the editor: double tap a cell for a photo; drag, pinch and rotate it; save. Close
 * dismisses it.
 */
public class TutorialDialog extends Dialog {

	public TutorialDialog(Context context) {
		super(context);
		initUI();
		initControl();
	}

	private void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_tutorial);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
	}

	private void initControl() {
		findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}

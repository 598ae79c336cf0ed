/*
 * Drives the two chooser screens through Robolectric. Each test opens a screen with a built
 * Intent, idles so the grid images load, taps an item and reads the started Intent's component and
 * extras. Thumbnails are checked by bitmap equality with the decoded resources. After going
 * offline, a frame tap must start nothing and must show NoInternetConnectionDialog. The last test
 * ties the frame shown at a position to the index sent to the editor.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramerel.frame.lib.FrameHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.NoInternetConnectionDialog;
import allavel.photo.frame.pro.util.Until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a cell layout, then a frame. */
public class ChooserTest extends AppTest {

	private ChooseFrameActivity frames(int cell) {
		return Robolectric.buildActivity(ChooseFrameActivity.class, new Intent(app, ChooseFrameActivity.class).putExtra("position", cell)).setup().get();
	}

	/** Whether the shown drawable is exactly that drawable resource's image. */
	private boolean shows(Drawable shown, int drawable) {
		// sameAs compares size, config and pixels, so the shown drawable must be the resource
		// decoded the same way; a scaled or recoloured load fails.
		return ((BitmapDrawable) shown).getBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
	}

	@Test
	public void cellGridOpensFrameChooserWithTheTappedLayout() throws Exception {
		ChooseCellActivity activity = Robolectric.buildActivity(ChooseCellActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.grid_view);
		assertEquals(29, grid.getCount());
		idle(1000);
		int p = 3;
		assertTrue(shows(((ImageView) grid.getChildAt(p).findViewById(R.id.thumbnail)).getDrawable(), Until.ListCells[p]));
		// performItemClick with a null view still fires the grid's item click listener for
		// position 3.
		grid.performItemClick(null, p, p);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseFrameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(p, next.getIntExtra("position", -1));
	}

	@Test
	public void frameGridOpensEditorOnlineAndNoInternetDialogOffline() {
		ChooseFrameActivity activity = frames(3);
		GridView grid = activity.findViewById(R.id.grid_view);
		assertEquals(40, grid.getCount());
		assertTrue(shows(grid.getChildAt(0).findViewById(R.id.iv_cell).getBackground(), Until.ListCells[3]));
		grid.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FrameEditerActivity.class.getName(), next.getComponent().getClassName());
		// The first grid position asks for the last of the 40 frames, index 39.
		assertEquals(39, next.getIntExtra("positionFrames", -1));
		assertEquals(3, next.getIntExtra("positionCell", -1));

		goOffline();
		grid.performItemClick(null, 1, 1);
		// Offline, no activity is queued; the earlier started Intent was already consumed by the
		// previous getNextStartedActivity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetConnectionDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The thumbnail shown at a grid position is the frame the editor is then asked for. */
	@Test
	public void shownFrameAndRequestedFrameAgree() throws Exception {
		ChooseFrameActivity activity = frames(0);
		GridView grid = activity.findViewById(R.id.grid_view);
		idle(1000);
		int p = 2;
		ImageView shown = grid.getChildAt(p).findViewById(R.id.iv_frame);
		grid.performItemClick(null, p, p);
		int asked = shadowOf(activity).getNextStartedActivity().getIntExtra("positionFrames", -1);
		assertTrue(shows(shown.getDrawable(), FrameHolder.ListFrame[asked]));
	}
}

package allavel.photo.frame.pro.util;

import android.app.Activity;

/**
 * Base class of every activity of the app.
 */
public class MActivity extends Activity {
}

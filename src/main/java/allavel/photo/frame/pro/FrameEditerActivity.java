/*
 * Lets the user fill a multi-cell photo frame and save the composed result. Once the storage
 * permission is granted, init reads the cell-layout and frame indexes from the launching intent.
 * It builds one white background view plus one matrix-scaled ImageView per cell inside a square
 * root layout, and starts background tasks that fetch the frame overlay URL and a JSON config.
 * Double-tapping a cell makes it the target for a gallery or camera pick, while drag, pinch and
 * two-finger rotate gestures reposition that cell's photo. Saving captures the root layout, shows
 * a timed success dialog, then optionally an interstitial ad, and finally the saved-image dialog
 * through a Handler.
 */
package allavel.photo.frame.pro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.dialog.PickPhotoDialog;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.SavePhotoBeforQuitDialog;
import allavel.photo.frame.pro.dialog.SuccessDialog;
import allavel.photo.frame.pro.dialog.TutorialDialog;
import allavel.photo.frame.pro.dialog.YesNoDialog;
import allavel.photo.frame.pro.model.Cell;
import allavel.photo.frame.pro.model.CellHolder;
import allavel.photo.frame.pro.tasks.GetFrameByPosition;
import allavel.photo.frame.pro.tasks.GetVideoCreatorPackageTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.tasks.SaveImageTask;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.MToast;
import allavel.photo.frame.pro.util.Until;

import org.json.JSONObject;

import pomcoong.library.ad.BannerAdManager;
import pomcoong.library.ad.InterstitialAdManager;
import pomcoong.library.ad.tools.Logger;
import pomcoong.library.ad.tools.Utils;

public class FrameEditerActivity extends MActivity implements View.OnClickListener, MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate, MAsyncTask.OnNoInternetConnectionDelegate{

	/**
	 * Inset in pixels applied on every side of a cell, e.g. a 200x150 cell at (100,50) gets a
	 * 194x144 image at (103,53), leaving a 3 px white border from the background view.
	 */
	private final int PADDING_FRAME = 3;
	private FrameLayout flRoot;
	private ImageView ivFrame;
	private ImageView ivSaveImage;
	private ImageView ivHelp;
	private ImageView ivAds;
	private InterstitialAdManager mInterstitialAdManager;
	private BannerAdManager mBannerAdManager;
	private SaveImageSuccessfullyDialog  mSaveImageSuccessfullyDialog;
	
	/**
	 * Set just before the camera is launched and read back in onActivityResult, because the camera
	 * writes its photo to this URI rather than returning it in the result intent.
	 */
	private Uri mImageCaptureUri;	

	/**
	 * Index into listImageViews of the cell that receives the next picked photo; set on a
	 * double-tap.
	 */
	private int currentImageActived = 0;
	private List<ImageView> listImageViews = new ArrayList<>();
	private ProgressBar mProgressBar ;
	private ProgressBar mProgressBarHorizontal;

	/**
	 * True after any touch-down on a cell and false again after a save completes; onBackPressed
	 * uses it to offer saving before quitting.
	 */
	private boolean modifyPhoto = false;
	private static final int PICK_FROM_FILE = 1;
	public static final int PICK_FROM_CAMERA = 2; 
	/**
	 * Both come from the launching intent: positionCell selects the cell layout from CellHolder,
	 * and positionFrame is passed to GetFrameByPosition.
	 */
	private int positionCell = 0;
	private int positionFrame = 0;
	//Declare AsyncTask****************************************************************************************************************************
	private SaveImageTask mSaveImageTask;
	private GetFrameByPosition mGetFrameByPosition;
	private GetVideoCreatorPackageTask mGetVideoCreatorPackageTask;
	// Storage Permissions
 	private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 999;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Until init runs, the view fields and ad managers stay null, which is why the lifecycle
		// methods below null-check the ad managers.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_editer);

		if (ContextCompat.checkSelfPermission(FrameEditerActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			// Permission is granted
            allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE | PERMISSION AVAILABLE");
			init();
		}else {
            // Permission not granted, request it
            allavel.photo.frame.pro.util.Logger.e(getClass(),"CONCRETE | PERMISSION NOT AVAILABLE");
            ActivityCompat.requestPermissions(FrameEditerActivity.this,
					new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
        }
	}
	/**
	 * Order matters: getData must set positionCell and positionFrame before initUI and the frame
	 * task read them, and initControl uses views found by initUI.
	 */
	private void init(){
		getData();
		initUI();
		initControl();
		initGetFrameByPosition(positionFrame);
		initVideoCreatorPackageTask();
	}

	private void initUI() {
		flRoot = findViewById(R.id.fl_root);
		// The root is made a centred square whose sides both equal the screen width.
		flRoot.setLayoutParams(new FrameLayout.LayoutParams(Utils.getWidthScreen(this), Utils.getWidthScreen(this), Gravity.CENTER));
		ivFrame = findViewById(R.id.iv_frame);
		ivSaveImage = findViewById(R.id.iv_save);
		mProgressBar = findViewById(R.id.progress_bar);
		ivHelp = findViewById(R.id.iv_help);
		mProgressBarHorizontal = findViewById(R.id.progress_bar_horizontal);
		ivAds = findViewById(R.id.iv_ads);
		//init ui device
		
		List<Cell[]> list_cell = new CellHolder(this).listCells;// get config cells of frame
		// An intent index outside the range of the cell list throws here, since get is not
		// bounds-checked.
		Cell[] listCells = list_cell.get(positionCell);

		// For each cell the background is added before the image, so the photo is drawn above it.
		// Because views are appended in index order, the position tag i also equals the view's
		// index in listImageViews.
		for (int i = 0; i < listCells.length; i++) {

			final ImageView imageView = new ImageView(this);

			Cell cell = listCells[i];
			imageView.setX(cell.getOx() + PADDING_FRAME);
			imageView.setY(cell.getOy() + PADDING_FRAME);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(cell.getWidth() - 2 * PADDING_FRAME, cell.getHeight() - 2 * PADDING_FRAME));
			
			// Each cell gets its own listener instance, so matrix and gesture state are kept
			// separately per cell.
			imageView .setOnTouchListener(new OnTouchListenerDelegate());
			// MATRIX scale type is required so that the matrix set in the touch handler fully
			// controls placement.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			// A stored click time of 0 guarantees that the first tap can never count as the second
			// half of a double-tap.
			imageView.setTag(R.string.key_click_time, 0L);
			imageView.setTag(R.string.key_positon, i);
			//add background for cells 
			View v = new View(this);
			v.setBackgroundColor(Color.WHITE);
			v.setX( cell.getOx() );
			v.setY( cell.getOy() );
			v.setLayoutParams(new FrameLayout.LayoutParams( cell.getWidth(), cell.getHeight()));

			//Add imageView on background
			flRoot.addView(v);
			flRoot.addView(imageView);
			
			//Add to list
			listImageViews.add(imageView);
		
		}
	}

	private void initControl() {
		ivSaveImage.setOnClickListener(this);
		ivHelp.setOnClickListener(this);
		Utils.showRandomIconAds(this, ivAds , findViewById(R.id.tv_ads));
		/*start animation for save button*/
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		// Overrides whatever duration the animation resource declares with 30 seconds per cycle.
		anim.setDuration(30000);
		View ivSaveCircle = findViewById(R.id.iv_save_circle);
		ivSaveCircle.startAnimation(anim);

		// Shown automatically only on first use; the help button shows the same tutorial on
		// demand.
		if (MConfig.isFirstTimeUsingEditer(this)) {
			TutorialDialog mTutorialDialog = new TutorialDialog(this);
			mTutorialDialog.show();
		}
		/*Intersitial*/
		mInterstitialAdManager = new InterstitialAdManager(this,getString(R.string.admob_interstitial));
		// When the interstitial closes, the saved-image dialog's cover is reloaded. This pairs
		// with onImageSaved, which skips the immediate reload whenever the ad is shown.
		mInterstitialAdManager.setOnInterstitialAdsClosedListener(new InterstitialAdManager.OnInterstitialAdsClosedListener() {

			@Override
			public void onInterstitialAdsClosed() {
				if(mSaveImageSuccessfullyDialog !=null){
					allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE ##EE| onInterstitialAdsClosed");
					mSaveImageSuccessfullyDialog.reloadCoverImage();
				}
			}
		});
		/*Banner*/
		LinearLayout llBannerAdHolder = findViewById(R.id.ll_admob_holder);
		FrameLayout flPomCoongAdHolder = findViewById(R.id.fl_pomcoong_ad_holder);
		mBannerAdManager = new BannerAdManager(this, getString(R.string.admob_banner), llBannerAdHolder, flPomCoongAdHolder);
	}

	private void getData(){
		// Both default to 0 when the extra is absent; note that the frame key is "positionFrames".
		positionCell = getIntent().getIntExtra("positionCell", 0);
		positionFrame = getIntent().getIntExtra("positionFrames", 0);
	}

	/**
	 * Euclidean distance between the first two pointers, e.g. (0,0) and (30,40) give 50; callers
	 * must ensure that two pointers exist.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Writes into the caller's point instead of allocating, since this runs during touch handling.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// Calculate the degree to be rotated by.
	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	public void pickImageFromGallery() {
		// The result arrives in onActivityResult under PICK_FROM_FILE, with the image URI in
		// data.getData().
		Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_FROM_FILE);
	}

	public void pickImageFromCamera(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 // Below API 23 a plain file URI is passed. From 23 on, a content URI is built through
		 // FileProvider with authority packageName + ".provider", which must match a provider
		 // declared for the app. The timestamp gives each capture its own file name.
		 if(Build.VERSION.SDK_INT < 23)
		 {
		 	//this code will share name path of the capture image for app
			  mImageCaptureUri = Uri.fromFile(new File(Until.getExternalStorage(SaveImageTask.SaveMode.TEMP), "capture_"+ System.currentTimeMillis() + ".jpg"));
		 }
		 else
		 {
			 //this code will share name path of the capture image for app
			 mImageCaptureUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
					 new File(Until.getExternalStorage(SaveImageTask.SaveMode.TEMP), "capture_"+ System.currentTimeMillis() + ".jpg"));
		 }
         intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);

         // If no app can handle the capture intent, the exception is only logged, and
         // mImageCaptureUri keeps the value just set.
         try {
               intent.putExtra("return-data", true);
               startActivityForResult(intent, PICK_FROM_CAMERA);
         } catch (ActivityNotFoundException e) {
               e.printStackTrace();
         }
	}
	
	@Override
	public void onClick(View v) {
        if( v.getId() == ivSaveImage.getId() ){
            initSaveImageTask(SaveImageTask.SaveMode.ORIGINAL);
        }else if( v.getId() == ivHelp.getId() ){
            TutorialDialog dialog = new TutorialDialog(this);
            dialog.show();
        }
	}
	/**
	 * The drawing cache is enabled before the task starts so that the task can read the composed
	 * layout; actionPost turns it off again.
	 */
	public void initSaveImageTask(SaveImageTask.SaveMode mode){
		// Ignore repeated presses while a save is still running.
		if(this.mSaveImageTask == null || mSaveImageTask.getStatus() == AsyncTask.Status.FINISHED){
			flRoot.setDrawingCacheEnabled( true );
			this.mSaveImageTask = new SaveImageTask(this, flRoot, mode);
			this.mSaveImageTask.setOnPreExecuteDelegate(this);
			this.mSaveImageTask.setOnPostExecuteDelegate(this);
			this.mSaveImageTask.execute();
		}
	}

	private void initGetFrameByPosition( int position){
		// Same guard as the save task, so a fetch that is still running is not started a second
		// time.
		if(this.mGetFrameByPosition == null || mGetFrameByPosition.getStatus() == AsyncTask.Status.FINISHED){
			this.mGetFrameByPosition = new GetFrameByPosition(this, position);
			this.mGetFrameByPosition.setOnPreExecuteDelegate(this);
			this.mGetFrameByPosition.setOnPostExecuteDelegate(this);
			this.mGetFrameByPosition.setOnNoInternetConnectionDelegate(this);
			this.mGetFrameByPosition.execute(this);
		}
	}

	private void initVideoCreatorPackageTask(){
		if(this.mGetVideoCreatorPackageTask == null || this.mGetVideoCreatorPackageTask.getStatus() == AsyncTask.Status.FINISHED){
			this.mGetVideoCreatorPackageTask = new GetVideoCreatorPackageTask(this);
			this.mGetVideoCreatorPackageTask.setOnPreExecuteDelegate(this);
			this.mGetVideoCreatorPackageTask.setOnPostExecuteDelegate(this);
			this.mGetVideoCreatorPackageTask.execute(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. The camera case uses the stored URI because
		// EXTRA_OUTPUT was supplied.
		if( resultCode == RESULT_OK){
			switch (requestCode) {
				case PICK_FROM_FILE:
					processLoadImage(data.getData(), false);
					break;
				case PICK_FROM_CAMERA:
					processLoadImage(mImageCaptureUri, true);
					break;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[],
										   int[] grantResults) {
		if(requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_CODE){
			// An empty result array, which is delivered when the request is interrupted, is
			// treated as a denial.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE | PERMISSION GRANTED");
				init();
			}
			else {
				allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE | PERMISSION NOT GRANTED");
				// A true rationale means the user denied but can be asked again, so the request is
				// explained and repeated. False after a denial means it can no longer be
				// requested, so the user is sent to settings.
				if (ActivityCompat
						.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
					showPermissionDialog();
				}else {
					allavel.photo.frame.pro.util.Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
					showGoToSettingPermissionDialog();
				}
			}
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	private void showPermissionDialog(){
		// The dialog is not cancelable, so the user must either retry the request or leave the
		// editor.
		final YesNoDialog dialog = new YesNoDialog(FrameEditerActivity.this,null , "Before editing, please turn on photo storage access");
		dialog.btYes.setText("ACCEPT");
		dialog.btNo.setText("BACK");
		dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				ActivityCompat.requestPermissions(FrameEditerActivity.this,
						new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
			}

			@Override
			public void actionNo() {
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * This dialog is shown when the permission was denied and can no longer be requested
	 */
	private void showGoToSettingPermissionDialog(){
		final YesNoDialog dialog = new YesNoDialog(FrameEditerActivity.this,null , "Please go to settings to re-grant permission for application");
		dialog.btYes.setText("GO SETTINGS");
		dialog.btNo.setText("BACK");
		dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				Intent intent = new Intent(android.provider.Settings
						.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package",
						getPackageName(), null);
				intent.setData(uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The editor closes after opening settings; reopening it runs the permission check
				// in onCreate again.
				finish();
			}

			@Override
			public void actionNo() {
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	private void processLoadImage(Uri uri, boolean isCrop){
		// Guards against a result that carried no URI, such as a gallery result without data.
		if(uri == null){
			Toast.makeText(this, "Path of image not found", Toast.LENGTH_LONG).show();
			return;
		}
		// Loads asynchronously into the cell chosen by the last double-tap, using the shared
		// display options and listener.
		ImageLoader.getInstance().displayImage( uri.toString(), listImageViews.get(currentImageActived), ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
	}
	
	/**
	 * Each move rebuilds the matrix from the snapshot taken at gesture start plus the total change
	 * so far, so per-event rounding does not accumulate.
	 */
	public class OnTouchListenerDelegate implements View.OnTouchListener{

		// These matrices will be used to scale points of the image
		private Matrix matrix = new Matrix();
		private Matrix savedMatrix = new Matrix();

		// The 3 states (events) which the user is trying to perform
		private static final int NONE = 0;
		private static final int DRAG = 1;
		private static final int ZOOM = 2;
		private int mode = NONE;

		// these PointF objects are used to record the point(s) the user is touching
		private PointF start = new PointF();
		private PointF mid = new PointF();
		/**
		 * Finger distance recorded when the second pointer went down; it is the denominator of the
		 * zoom scale.
		 */
		private float oldDist = 1f;

		// initialize for rotate
		private float startRotation = 0f;
		private float newRotation = 0f;

		// for rotation the image with two finger
		private float[] lastEvent = null;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking removes the pointer-index bits, so that secondary pointer events match
			// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					long clickTime = System.currentTimeMillis();
					long lastClickTime = (Long)v.getTag(R.string.key_click_time);

					// Double-tap test: a first down at t=1000 stores 1000, and a second at t=1300
					// gives 300 < 500. The time then resets to 0 so that a third quick tap does
					// not retrigger the picker.
					if(clickTime - lastClickTime < 500)
					{
						v.setTag(R.string.key_click_time, 0L);
						currentImageActived = (Integer)v.getTag(R.string.key_positon);
						new PickPhotoDialog(FrameEditerActivity.this).show();
					} else {
						v.setTag(R.string.key_click_time, clickTime);
					}

					// Any touch marks the collage as modified, even a plain tap with no movement.
					modifyPhoto = true;
					savedMatrix.set(matrix);
					start.set(event.getX(), event.getY());
					mode = DRAG;
					lastEvent = null;
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					oldDist = spacing(event);
					// Below 10 px the fingers nearly coincide, so zoom is not entered and the mode
					// stays as it was, although rotation data is still recorded.
					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(mid, event);
						mode = ZOOM;
					}
					lastEvent = new float[4];
					lastEvent[0] = event.getX(0);
					lastEvent[1] = event.getX(1);
					lastEvent[2] = event.getY(0);
					lastEvent[3] = event.getY(1);
					startRotation = FrameEditerActivity.this.rotation(event);
					break;

				case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture; a remaining finger does not resume dragging
				// until a new touch-down.
				case MotionEvent.ACTION_POINTER_UP:
					mode = NONE;
					lastEvent = null;
					break;

				case MotionEvent.ACTION_MOVE:
					if (mode == DRAG) {
						matrix.set(savedMatrix);
						float dx = event.getX() - start.x;
						float dy = event.getY() - start.y;
						matrix.postTranslate(dx, dy);
					} else if (mode == ZOOM) {
						float newDist = spacing(event);
						matrix.set(savedMatrix);
						if (newDist > 10f) {
							// E.g. fingers 100 px apart at start and 150 px now give a scale of
							// 1.5 about the starting midpoint.
							float scale = newDist / oldDist;
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
						// Rotates by the angle change since the second finger went down, e.g. 0°
						// to 30° gives 30°. The pivot is the matrix translation plus half the view
						// width and height, each multiplied by values[0].
						if (lastEvent != null && event.getPointerCount() == 2) {
							newRotation = FrameEditerActivity.this.rotation(event);
							float r = newRotation - startRotation;
							float[] values = new float[9];
							matrix.getValues(values);
							float tx = values[2];
							float ty = values[5];
							float sx = values[0];
							float xc = (v.getWidth() / 2) * sx;
							float yc = (v.getHeight() / 2) * sx;
							matrix.postRotate(r, tx + xc, ty + yc);
						}
					}
					break;
			}

			ImageView view = (ImageView) v;
			// Applied after every event, including down and up, where the matrix is left
			// unchanged.
			view.setImageMatrix(matrix);

			// Consuming the down event is what makes the later move and up events reach this view.
			return true; // indicate event was handled
		}
		
	}

	@Override
	public ProgressBar actionPre(MAsyncTask pTask) throws Exception {
		// Every task registered here receives the same spinner.
		return this.mProgressBar;
	}

	@Override
	public void actionPost(MAsyncTask pTask, Object tempResult) throws Exception {

		// Results are dispatched by task type, and each branch casts tempResult to the type its
		// task returns.
		if(pTask instanceof SaveImageTask) {
			// Pairs with the enable in initSaveImageTask now that the capture is done.
			flRoot.setDrawingCacheEnabled(false);
			modifyPhoto = false;
			//create dialog and auto close after 3 seconds
			final SuccessDialog dialog = new SuccessDialog(FrameEditerActivity.this, getString(R.string.txt_success), getString(R.string.txt_save_image_message));
			dialog.setCancelable(false);
			dialog.show();
			// Waits 3 seconds off the UI thread, then on the UI thread dismisses the dialog and
			// shows the spinner. The spinner stays up until handleShowSavedImage hides it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							File file = (File) tempResult;
							mProgressBar.setVisibility(View.VISIBLE);
							onImageSaved(file.getAbsolutePath());
						}
					});
				}
			}).start();

		}else if(pTask instanceof GetFrameByPosition){
			// A null result only logs, so the frame overlay stays empty.
			if( tempResult != null ){
				String urlFrame = (String)tempResult;
				ImageLoader.getInstance().displayImage(urlFrame, ivFrame, ImageLoaderConfig.getDisplayConfig(), new SimpleImageLoadingListener(){
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						mProgressBarHorizontal.setProgress(0);
						mProgressBarHorizontal.setVisibility(View.VISIBLE);
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
												FailReason failReason) {
						mProgressBarHorizontal.setVisibility(View.GONE);
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						mProgressBarHorizontal.setVisibility(View.GONE);
						AlphaAnimation anim = new AlphaAnimation(0.3f, 1f);
						anim.setDuration(1000);
						anim.setInterpolator(new DecelerateInterpolator());
						view.startAnimation(anim);
					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
												 int current, int total) {
						// Converts bytes to a percentage, e.g. 512 of 2048 gives 25.
						mProgressBarHorizontal.setProgress(Math.round(100.0f * current / total));
					}
				});
			}else{
				allavel.photo.frame.pro.util.Logger.e(getClass(), "Something wrong when get frame by position");
			}
		}else if(pTask instanceof GetVideoCreatorPackageTask){
			if( tempResult != null ){
				String jsonResult = (String)tempResult;
				JSONObject jsonObject = new JSONObject(jsonResult);
				// The JSON is stored only when success equals 1 and an ads_package key is present;
				// success 1 without that key stores nothing and logs nothing. Malformed JSON or a
				// non-numeric success value throws out of this method.
				if(jsonObject.has(getString(R.string.success)) && jsonObject.getInt(getString(R.string.success)) == 1){
					if(jsonObject.has(getString(R.string.ads_package))){
						MConfig.setVideoCreatorJSON(this, jsonResult);
					}
				}else{
					allavel.photo.frame.pro.util.Logger.e(getClass().getSimpleName(), "CONCRETE | There is something wrong with result of GetVideoCreatorPackageTask");
				}
			}
		}
	}

	@Override
	public void actionNoInternet(MAsyncTask pTask) {
		// Only the frame task registers this delegate. The toast is posted to the UI thread
		// because the thread this callback runs on is not guaranteed.
		if(pTask instanceof GetFrameByPosition){
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new MToast(FrameEditerActivity.this, "Please connect your network").show();
				}
			});
		}
	}

	
	@Override
	public void onBackPressed() {
		// Offers to save before quitting only when a cell was touched since the last save.
		if( modifyPhoto ){
			SavePhotoBeforQuitDialog dialog = new SavePhotoBeforQuitDialog(this);
			dialog.show();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * False from onPause, onStop and finish, and true again in onResume; passed to
	 * showInterstitialAds when a save completes.
	 */
	private boolean appRunning = true;
	@Override
	protected void onResume() {
		super.onResume();
		appRunning = true;
		if(mInterstitialAdManager != null)
			mInterstitialAdManager.resume();
		if (mBannerAdManager != null)
			mBannerAdManager.resume();
	}
	
	@Override
	protected void onPause() {
		appRunning = false;
		if(mInterstitialAdManager != null)
			mInterstitialAdManager.pause();
		if (mBannerAdManager != null)
			mBannerAdManager.pause();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		appRunning = false;
		super.onStop();
	}


	@Override
	public void finish() {
		appRunning = false;
		// Only this task is cancelled on finish; the frame and save tasks are left to run.
		if(this.mGetVideoCreatorPackageTask != null && this.mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED){
			this.mGetVideoCreatorPackageTask.cancel(true);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if(mInterstitialAdManager != null)
			mInterstitialAdManager.destroy();
		if (mBannerAdManager != null)
			mBannerAdManager.destroy();
		super.onDestroy();
	}

	/* Shows the saved image dialog after image saving completed */
	Handler handleShowSavedImage = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mProgressBar.setVisibility(View.GONE);
			String mSavedImage = (String) msg.obj;
			Logger.d("CONCRETE", "Saved Image = "+ mSavedImage);
			mSaveImageSuccessfullyDialog = new SaveImageSuccessfullyDialog(FrameEditerActivity.this, mSavedImage );
			mSaveImageSuccessfullyDialog.show();
			// arg1 1 means no interstitial was shown, so the cover is reloaded now; with 0 the
			// reload waits for the ad-closed listener.
			if(msg.arg1 == 1){
				mSaveImageSuccessfullyDialog.reloadCoverImage();
			}
		}
	};

	/**
	 * If an interstitial is loaded, it is shown and the saved-image dialog follows 500 ms later;
	 * otherwise the dialog is posted at once.
	 */
	public void onImageSaved(String path) {		
		/* Begin Show ads now, onImageSaved() is callback when save completed */
		if(mInterstitialAdManager != null && mInterstitialAdManager.isLoaded()){
			mInterstitialAdManager.showInterstitialAds(appRunning);
			Message msg = new Message();
			msg.obj = path;
			msg.arg1 = 0;
			handleShowSavedImage.sendMessageDelayed(msg, 500);
		}else{
			Message msg = new Message();
			msg.obj = path;
			msg.arg1 = 1;
			handleShowSavedImage.sendMessage(msg);
		}
	}

}

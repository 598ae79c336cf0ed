/*
 * Runs the home screen: icon buttons open other screens or the vote action, a horizontal list
 * shows promoted apps, and two native ad slots plus an interstitial fill the rest. After onCreate
 * wires the views, a post on ivSplash measures the splash image and then loads the AdMob native
 * ad, falling back to nativeAdPomCoong on error; a successful load of either hides the splash.
 * GetAppForAdsTask fills the shared vtAppAds, and actionPost refreshes the list from it. A back
 * press shows the interstitial and, 500 ms later, a vote dialog, a new fetch or the exit dialog.
 * appRunning, kept by the lifecycle methods, gates the 7-second timer that reloads the AdMob ad.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.PomCoongAppAdapter;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.dialog.ExitDialogGridView;
import allavel.photo.frame.pro.dialog.VoteAppDialog;
import allavel.photo.frame.pro.tasks.GetAppForAdsTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;

import pomcoong.library.ad.AdmobNativeAdsManager;
import pomcoong.library.ad.InterstitialAdManager;
import pomcoong.library.ad.PomCoongNativeAd;
import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.Utils;

public class IntroductionActivity extends MActivity implements View.OnClickListener , MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

	private RecyclerView rvPomCoongApps;
	/**
	 * Passed to the adapter, the fetch task and each exit dialog, so changes made here reach them
	 * after notifyDataSetChanged.
	 */
	private Vector<PomCoongAppModel> vtAppAds = new Vector<>();

    /**
     * Set true in onResume and cleared in onPause, onStop and finish; it gates the refresh timer
     * and is passed to showInterstitialAds.
     */
    private boolean appRunning = true;

	private boolean 									isBackButtonPressed = false;
	private ExitDialogGridView                      	mExitDialog;
	private PomCoongAppAdapter 							mPomCoongAppsAdapter;
	private GetAppForAdsTask 							mGetAppForAdsTask;
	private InterstitialAdManager 						mInterstitialAdManager;
	private AdmobNativeAdsManager                       admobNativeAdsManager;
	private PomCoongNativeAd 							nativeAdPomCoong;
	private ImageView                                   ivSplash;
	private Animation								    animSlideOutLeft;
    private Animation								    animSlideInLeft;

    /**
     * Tick counter for handleSlideToShowAd. Starting at 1, it reaches 5 on the fourth counted tick
     * (28 s) and then every fifth tick (35 s), and each of those ticks reloads the AdMob ad.
     */
    private int                                         refreshAds = 1;

    //UI
	private ImageView							  		ivEditImage;
	private ImageView							  		ivEditImageCircle;
	private ImageView							  		ivBackground;
	private ImageView									ivGallery;
	private ImageView									ivGalleryCircle;
	private ImageView									ivLike;
	private ImageView									ivLikeCircle;
	private ImageView									ivSetting;
	private ImageView									ivShop;
	private Button										btnVoteApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduction);

		// First time user opens the application, get package
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, so onCreate does not wait for it.
                MConfig.getOlalaPackageFirstTime(IntroductionActivity.this);
            }
        }).start();

        initUI();
		initControl();
		initPomCoongNativeAds();
		// The post runs after layout, so getMeasuredHeight gives the splash image's real size; the
		// AdMob load is delayed until then too.
		ivSplash.post(new Runnable() {
			@Override
			public void run() {
                heightOfAds = ivSplash.getMeasuredHeight();
				initAdmobNativeAds();
                Logger.e("CONCRETE", "height = " + heightOfAds);
			}
		});
		// Starts the refresh loop; the handler reschedules itself on every message until onDestroy
		// removes it.
		handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);

		initGetAppForAdsTask();
	}

    /**
     * Empties the container and builds a new manager on each call, so a timer reload replaces the
     * previous ad rather than adding to it.
     */
    private void initAdmobNativeAds() {
	    FrameLayout nativeAdLayout = findViewById(R.id.admob_native_ad_container);
	    nativeAdLayout.removeAllViews();
        admobNativeAdsManager = new AdmobNativeAdsManager(this, getString(R.string.admob_native), nativeAdLayout, (int) getResources().getDimension(R.dimen.medium));
        admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onAdmobNativeAdLoaded(UnifiedNativeAd ad) {
                Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
                // The fallback is hidden before the AdMob ad is shown, so one slot is visible at a
                // time.
                nativeAdPomCoong.hide();
                admobNativeAdsManager.show();
				ivSplash.setVisibility(View.INVISIBLE);
            }
        });
        admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onAdmobNativeAdError(int errorCode) {
                Logger.e("ADMOB", "Start load StartApp instead");
                // On an AdMob error the fallback ad is loaded instead, and its own delegates then
                // decide whether the splash shows.
                nativeAdPomCoong.loadAd();
            }
        });
        admobNativeAdsManager.loadAd();
    }

	/**
	 * Must run before initAdmobNativeAds, whose delegates call hide and loadAd on
	 * nativeAdPomCoong; onCreate calls it before the post.
	 */
	private void initPomCoongNativeAds() {
		FrameLayout frameLayout = findViewById(R.id.fl_pomcoong_ad_holder);
		nativeAdPomCoong = new PomCoongNativeAd(this, frameLayout, (int) getResources().getDimension(R.dimen.medium));
		nativeAdPomCoong.setOnAdLoadedDelegate(new PomCoongNativeAd.OnAdLoadedDelegate() {
			@Override
			public void onPomCoongNativeAdLoaded(PomCoongAppModel model) {
				ivSplash.setVisibility(View.INVISIBLE);
			}
		});
		nativeAdPomCoong.setOnAdErrorDelegate(new PomCoongNativeAd.OnAdErrorDelegate() {
			@Override
			public void onPomCoongNativeAdError(int errorCode) {
				// A failed fallback brings the splash image back into the ad area.
				ivSplash.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initUI() {
		ivEditImage 			= findViewById		(R.id.iv_edit_image);
		ivEditImageCircle       = findViewById		(R.id.iv_circle);
		ivGallery 				= findViewById		(R.id.iv_gallery);
		ivGalleryCircle			= findViewById		(R.id.iv_gallery_circle);
		ivLike 					= findViewById		(R.id.iv_like);
		ivLikeCircle			= findViewById		(R.id.iv_like_circle);
		ivSetting 				= findViewById		(R.id.iv_setting);
		ivShop 					= findViewById		(R.id.iv_shop);
		ivBackground 			= findViewById		(R.id.iv_background);
		ivSplash				= findViewById		(R.id.iv_1);
		rvPomCoongApps          = findViewById        (R.id.recyclerview_list_tools);
		rvPomCoongApps.setHasFixedSize(true);
        btnVoteApp              = findViewById        (R.id.bt_vote);
	}

	private void initControl() {
		ivEditImage		.setOnClickListener(this);
		ivGallery 		.setOnClickListener(this);
		ivLike 			.setOnClickListener(this);
		ivSetting 		.setOnClickListener(this);
		ivShop 			.setOnClickListener(this);
		ivSplash		.setOnClickListener(this);
        btnVoteApp      .setOnClickListener(this);

		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		ivEditImageCircle.startAnimation(rotate);

		Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		// Uses the same rotation resource slowed to 20 s a turn; the edit circle keeps the
		// resource's own duration.
		rotate2.setDuration(20000);
		ivGalleryCircle.startAnimation(rotate2);

		Animation rotate3 = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		rotate3.setDuration(20000);
		ivLikeCircle.startAnimation(rotate3);

		animSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		animSlideOutLeft.setDuration(1000);
		animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE, not INVISIBLE, so the slid-out splash no longer takes space or receives
				// taps.
				ivSplash.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
        
        animSlideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		animSlideInLeft.setDuration(1000);
		animSlideInLeft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivSplash.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		ImageLoader.getInstance().displayImage("drawable://"+ R.drawable.bg_main_1, ivBackground, ImageLoaderConfig.getDisplayConfig());
		ImageLoader.getInstance().displayImage("drawable://"+ R.drawable.img_splash_screen_1, ivSplash, ImageLoaderConfig.getDisplayConfig());

		//show all application
		mPomCoongAppsAdapter = new PomCoongAppAdapter(this, vtAppAds);
		// The adapter starts on the empty vector and shows entries once the fetch task fills it.
		rvPomCoongApps.setAdapter(mPomCoongAppsAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvPomCoongApps.setLayoutManager(linearLayoutManager);

		final TextView versionName = findViewById(R.id.tv_version_name);
		versionName.setText(String.format(getString(R.string.version), MConfig.getVersionName(this)));

		// Created once here; every later use checks it for null first.
		mInterstitialAdManager = new InterstitialAdManager(this, getString(R.string.admob_interstitial));
	}

	@Override
	public void onClick(View view) {
		 // The first four checks form an else-if chain and the last three are separate ifs, so
		 // with distinct ids a tap still matches one branch.
		 if (view.getId() == ivEditImage.getId()){
			Intent intent = new Intent(this, ChooseCellActivity.class);
			startActivity(intent);
		} else if (view.getId() == ivGallery.getId()) {
			Intent intent = new Intent(this, GalleryActivity.class);
			startActivity(intent);
		} else if (view.getId() == ivLike.getId()) {
			Utils.voteApp(IntroductionActivity.this, getPackageName());
		} else if (view.getId() == ivSetting.getId()) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		} 
		 if (view.getId() == ivShop.getId()) {
			Intent intent = new Intent(this, PomCoongListAdsActivity.class);
			startActivity(intent);
		} 
		 if(view.getId() == ivSplash.getId()) {
			 // Tapping the splash slides it out, and the animation end listener then removes it.
			 ivSplash.startAnimation(animSlideOutLeft);
		} 
		 if(view.getId() == btnVoteApp.getId()) {
            Utils.voteApp(IntroductionActivity.this, getApplication().getPackageName());
        }
	}

	private void initGetAppForAdsTask() {
		// Only one fetch runs at a time: a pending or running task is left alone, and a new one
		// replaces it only once none exists or it has finished, since an AsyncTask instance can
		// execute just once.
		if(mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		mGetAppForAdsTask = new GetAppForAdsTask(this, vtAppAds);
		mGetAppForAdsTask.setOnPreExecuteDelegate(this);
		mGetAppForAdsTask.setOnPostExecuteDelegate(this);
		mGetAppForAdsTask.execute(this);
	}

	@Override
	public ProgressBar actionPre(MAsyncTask task) {
		return null;
	}

	@Override
	public void actionPost(MAsyncTask task, Object result) throws Exception {
		if (task instanceof GetAppForAdsTask) {
			if(vtAppAds.size() == 0) {
				Utils.parseListAdsModel(this, Utils.getAdsRespondeOffline(this), vtAppAds);
			}
			else {
				if(mInterstitialAdManager != null && !mInterstitialAdManager.isLoaded()) {
					mInterstitialAdManager.reloadPomCoongAd();
				}
			}
			// Nothing here sets this flag back to false. So once back has been pressed, every
			// later result also opens the exit dialog.
			if(isBackButtonPressed) {
				mPomCoongAppsAdapter.notifyDataSetChanged();
				mExitDialog = new ExitDialogGridView(this, vtAppAds);
				mExitDialog.show();
			} else {
				mPomCoongAppsAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the screen here; the delayed message decides
		// what follows.
		isBackButtonPressed = true;

		if(mInterstitialAdManager != null) {
			mInterstitialAdManager.showInterstitialAds(appRunning);
		}

		// The 500 ms delay lets the interstitial request start before a dialog appears.
		handleActionBackButtonPressed.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		appRunning = true;
		// An exit dialog still open when the screen returns restarts its slide animation.
		if(mExitDialog != null && mExitDialog.isShowing()) {
			mExitDialog.startShowSlideAnimation();
		}
		if(mInterstitialAdManager != null) {
			mInterstitialAdManager.resume();
		}
		if(nativeAdPomCoong != null) {
			nativeAdPomCoong.resume();
		}
	}

	@Override
	protected void onPause() {
        appRunning = false;
		if(nativeAdPomCoong != null) {
			nativeAdPomCoong.pause();
		}
		super.onPause();
		if(mInterstitialAdManager != null) {
			mInterstitialAdManager.pause();
		}
	}

	@Override
	protected void onStop() {
        appRunning = false;
		super.onStop();
	}

	@Override
	public void finish() {
        appRunning = false;
		// A fetch still pending or running is cancelled with interruption so its result is not
		// delivered after the screen closes.
		if(mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED) {
			mGetAppForAdsTask.cancel(true);
		}
		super.finish();
	}

	@Override
	public void onDestroy() {
		// Stops the 7-second loop, which would otherwise keep rescheduling itself.
		handleSlideToShowAd.removeCallbacksAndMessages(null);
		// A back press in the last 500 ms would otherwise show its dialog on the destroyed window.
		handleActionBackButtonPressed.removeCallbacksAndMessages(null);
		if (mInterstitialAdManager != null) {
			mInterstitialAdManager.destroy();
		}
		super.onDestroy();
	}

    /**
     * Stays 100 until the post in onCreate replaces it with the splash image's measured height.
     */
    private int heightOfAds = 100;
    /**
     * Counts only while appRunning, but always reschedules, so the loop keeps ticking in the
     * background until onDestroy.
     */
    Handler handleSlideToShowAd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(appRunning) {
                refreshAds++;
                if(refreshAds % 5 == 0) {
                    initAdmobNativeAds();
                }
            }
            handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);
        }
    };

	/**
	 * Online, shows the vote dialog or starts a fetch whose actionPost opens the exit dialog,
	 * because isBackButtonPressed is set; offline, it rebuilds the list and opens the exit dialog
	 * directly.
	 */
	Handler handleActionBackButtonPressed = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(MConfig.getConnectionStatus(IntroductionActivity.this)) {
				if(MConfig.checkDisplayVoteAppMode(IntroductionActivity.this)) {
					VoteAppDialog voteAppDialog = new VoteAppDialog(IntroductionActivity.this);
					voteAppDialog.show();
				} else {
					initGetAppForAdsTask();
				}
			} else {
				// Cleared first so earlier fetched entries are not mixed with the offline ones.
				vtAppAds.clear();
				Utils.parseListAdsModel(IntroductionActivity.this, Utils.getAdsRespondeOffline(IntroductionActivity.this), vtAppAds);
				mPomCoongAppsAdapter.notifyDataSetChanged();
				mExitDialog = new ExitDialogGridView(IntroductionActivity.this, vtAppAds);
				mExitDialog.show();
			}
		}
	};
}

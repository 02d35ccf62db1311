package com.callalor.victim.utils;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.callalor.victim.AppConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Timer;

/**
 * This class represents the Ad manger for the app
 *
 * It is responsible for loading the ads and displaying them
 * based on the type of the ad, whether it is an interstitial ad
 * or a banner ad whose view is placed in the layout files.
 *
 * For banner Ads, the user can show and hide them on demand.
 * The user can also start a timer for showing and hiding the
 * Banner ad repeatedly
 */
public class AdManger {

    // The activity which holds the ads
    private final Activity activity;

    // The unit ID for interstitial ads
    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The interstitial ad object used to hold the generated ad if any
    private InterstitialAd mInterstitialAd;

    // Whether the banner ad is shown or not
    private boolean bannerAdShown;



    /**
     * This ctor initialize the manger by setting the activity
     * which holds the ad that will be managed by this manger
     * as well as loading an interstitial ad and initializing the ads.*/
    public AdManger(Activity activity) {
        this.activity = activity;
        // The load is only requested here, so an immediate showInterstitialAd call usually finds
        // no ad and just runs its callback.
        loadInterstitialAd();
        initBannerAd();
    }

    /**
     * It returns whether the banner ad is shown or not.*/
    public boolean isBannerAdShown() {
        return bannerAdShown;
    }

    /**
     * This method initialize the Ads of this app.*/
    private void initBannerAd() {
        MobileAds.initialize(activity.getApplicationContext());
    }

    /**
     * This method loads the interstitial ad*/
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad
        InterstitialAd.load(activity.getApplicationContext(), INTERSTITIAL_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "InterstitialAd Loaded: " + activity.getLocalClassName());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, "InterstitialAd FailedToLoad - " + activity.getLocalClassName() + ": " + loadAdError);
                        // Clearing the reference makes showInterstitialAd fall through to running
                        // the callback instead of showing anything.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * This method shows the interstitial ad if one is loaded to the activity
     * @param callback a runnable that will be run when the Ad is dismissed,
     *                 fails to show or isn't ready, to continue with what
     *                 has been intended
     */
    public void showInterstitialAd(Runnable callback) {
        // With no loaded ad, the callback runs at once so the caller's flow still continues. A
        // null callback is allowed and then nothing runs.
        if (mInterstitialAd == null) {
            Log.d("TAG", "The interstitial ad wasn't ready yet." + activity.getLocalClassName());
            if(callback != null)
                callback.run();
            return;
        }

        // Show the ad
        if (null != callback) {
            Log.d(TAG, "InterstitialAd showInterstitialAd with callback - " + activity.getLocalClassName());
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.d("TAG", "The interstitial ad onAdDismissedFullScreenContent" + activity.getLocalClassName());
                    callback.run();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdDismissedFullScreenContent();
                    Log.d("TAG", "The interstitial ad onAdFailedToShowFullScreenContent" + activity.getLocalClassName());
                    callback.run();
                }
            });
        }

        // An ad shows only once, so it is dropped after show and the next load is requested.
        mInterstitialAd.show(activity);
        mInterstitialAd = null;

        // Load the next ad
        loadInterstitialAd();
    }

    /**
     * This method loads and shows the banner ad
     * @param bannerAdID the ID of the element holding the banner ad*/
    public void showBannerAd(int bannerAdID) {
        // findViewById returns null when the id is not in the activity's current layout, and
        // showBannerAd then throws NullPointerException.
        AdView bannerAd = activity.findViewById(bannerAdID);
        showBannerAd(bannerAd);
    }

    /**
     * This method loads and shows the banner ad
     * @param bannerAd the element of the banner ad*/
    public void showBannerAd(AdView bannerAd) {
        Log.d("TAG", "Showing bannerAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Every show issues a new ad request, so each timer cycle loads a fresh banner.
        bannerAd.loadAd(adRequest);
        bannerAd.setVisibility(View.VISIBLE);
        bannerAdShown = true;
    }

    /**
     * This method hides the banner ad
     * @param bannerAdID the ID of the element holding the banner ad*/
    public void hideBannerAd(int bannerAdID) {
        AdView bannerAd = activity.findViewById(bannerAdID);
        hideBannerAd(bannerAd);
    }

    /**
     * This method hides the banner ad
     * @param bannerAd the element of the banner ad*/
    public void hideBannerAd(AdView bannerAd) {
        Log.d("TAG", "Hiding bannerAd");
        // INVISIBLE keeps the banner's space in the layout, so surrounding views do not shift. The
        // loaded ad is kept.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAdShown = false;
    }


    // The Timers used for showing/hiding an ad automatically.
    private Timer showerBannerAdTimer;
    /**
     * Each start overwrites these fields, so only the most recent timer of each kind can be
     * cancelled.
     */
    private Timer hideBannerAdTimer;


    /**
     * This method starts a timer that will show and hide
     * the Banner Ad for a certain interval of time
     * repeatedly.
     *
     * @param bannerAdID the ID of the element holding the banner ad*/
    public void showTimedBannerAd(int bannerAdID){

        // BANNER_ADD_HIDE_TIME, 90000 ms, is the span passed to TimerUtil before the banner is
        // shown. Each task arms the other timer, so show and hide alternate until both are
        // cancelled.
        showerBannerAdTimer = TimerUtil.startTimer(() -> {
            showBannerAd(bannerAdID);
            hideTimedBannerAd(bannerAdID);
        }, AppConfig.BANNER_ADD_HIDE_TIME);

    }

    /**
     * This method starts a timer that will hide
     * the Banner Ad for a certain interval of time*/
    public void hideTimedBannerAd(int bannerAdID){
        // BANNER_ADD_SHOW_TIME, 10000 ms, is the span before the banner is hidden again, which is
        // how long it stays visible in each cycle.
        hideBannerAdTimer = TimerUtil.startTimer(() -> {
            hideBannerAd(bannerAdID);
            showTimedBannerAd(bannerAdID);
        }, AppConfig.BANNER_ADD_SHOW_TIME);

    }

    /**
     * This method cancels the timers created for repeatedly showing
     * the Banner Ad*/
    public void cancelBannerAdTimer(){

        // The null checks let this run before any timer was started. Both timers must be cancelled
        // because each one re-arms the other.
        if(null != showerBannerAdTimer)
            showerBannerAdTimer.cancel();

        if(null != hideBannerAdTimer)
            hideBannerAdTimer.cancel();

    }

}

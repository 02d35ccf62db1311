/*
 * Runs the full-screen landscape game screen, which shows the image and name passed in the
 * launching intent. onCreate builds the views and helper objects, then posts init so that
 * positions are read only after layout. Background taps add entries through attackerManger. Long
 * presses and their release on the victim container drive SpitManger's big spit, and double taps
 * trigger a group spit. Two repeating timers, started in onResume and cancelled in onPause, fire
 * random spits and shake the image. Intro hint timers are stopped, and their first-use flags
 * cleared, once the player performs the hinted action.
 */
package com.callalor.victim;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.callalor.victim.utils.AdManger;
import com.callalor.victim.utils.AttackerManger;
import com.callalor.victim.utils.HintUtil;
import com.callalor.victim.utils.SharedPreferencesUtils;
import com.callalor.victim.utils.SpitManger;
import com.callalor.victim.utils.StoreUtil;
import com.callalor.victim.utils.TimerUtil;

import java.util.Timer;

public class GameActivity extends AppCompatActivity {
    /**
     * Minimum gap in milliseconds between two background-tap additions; onScreenClick compares it
     * against System.currentTimeMillis().
     */
    private static final int WAIT_TIME_FOR_NEW_ATTACKER = 250;
    private static final int INTRO_WAIT_TIME = 3000;
    private static final int INTRO_BIG_SPIT_WAIT_TIME = 10000;
    private RelativeLayout mainContainer;

    private AttackerManger attackerManger;
    private SpitManger spitManger;
    private GestureDetector gestureDetector;
    private boolean isLongClicked;
    private ImageView soundController;
    private boolean soundOn = false;
    private ImageView victimImage;

    /**
     * Bounds of the area around victimContainer where background taps are refused, computed in
     * setVictimContainerPosition after layout.
     */
    private int victimLeftCorner, victimRightCorner, victimTopCorner, victimBottomCorner;
    private LinearLayout victimContainer;

    private MediaPlayer mediaPlayer;
    private Animation shakeAnimation;
    private AdManger adManger;
    private StoreUtil storeUtil;
    /**
     * The two intro timers are set back to null when stopped, and startIntroTimer checks for that;
     * the spit and shake timers are only cancelled.
     */
    private Timer autoSpitTimer, shakeTimer, addAttackerIntroTimer, bigSpitIntroTimer;
    /**
     * Set at construction, so the first background tap is accepted only once more than 250 ms have
     * passed since the activity was created.
     */
    private long lastAddAttackerTime = System.currentTimeMillis();

    private HintUtil hintUtil;
    private SharedPreferencesUtils preferencesUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ActionBar actionBar=this.getSupportActionBar();
        if(actionBar != null)
            actionBar.hide();

        setContentView(R.layout.activity_game);
        mainContainer = findViewById(R.id.mainContentContainer);
        View backgroundView = findViewById(R.id.backgroundImage);
        // onScreenClick returns false, so the touch is never consumed here.
        backgroundView.setOnTouchListener(this::onScreenClick);
        backgroundView.setOnLongClickListener(view -> false); // disable default long click



        // The launching intent must carry extras holding the image Uri and the name under
        // MainActivity's keys.
        Uri victimImageUrl = (Uri) this.getIntent().getExtras().get(MainActivity.VICTIM_IMAGE_URL);
        victimImage = findViewById(R.id.victimImage);
        victimImage.setImageURI(victimImageUrl);

        TextView bigSpitCounter = findViewById(R.id.bigSpitCounter);

        String victimName= (String) this.getIntent().getExtras().get(MainActivity.VICTIM_NAME);
        TextView victimNameTV=findViewById(R.id.victimNameTV);
        victimNameTV.setText(victimName);

        // Moves the image 10 px right and back, five cycles within 100 ms, giving a short
        // horizontal shake.
        shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(5));
        shakeAnimation.setDuration(100);

        adManger = new AdManger(this);
        // SpitManger is built first because attackerManger receives it.
        spitManger = new SpitManger(this, mainContainer, victimImage, bigSpitCounter);
        attackerManger = new AttackerManger(this, mainContainer, spitManger);
        storeUtil = new StoreUtil(this);
        hintUtil=new HintUtil(this);
        preferencesUtils=new SharedPreferencesUtils(this);

        // Posting defers init until the decor view has been laid out, so container sizes and child
        // bounds are measured.
        getWindow().getDecorView().post(this::init);

    }

    private void init() {
        // Adds two starting entries at one fifth of the width and half the bottom, and at three
        // fifths and two thirds; a 2000x1000 container gives (400, 500) and (1200, 666).
        attackerManger.addAttacker(mainContainer.getWidth() / 5, mainContainer.getBottom() / 2);
        attackerManger.addAttacker((mainContainer.getWidth() * 3) / 5, (mainContainer.getBottom() * 2) / 3);

        soundController = findViewById(R.id.soundController);
        soundController.setOnClickListener(view -> toggleSound());
        // Pre-inverts the stored flag so the following toggleSound flips it back, applying the
        // saved setting, its icon and music; the default of true means sound starts on.
        soundOn=!storeUtil.getValue(AppConfig.SOUND_ON_KEY,true);
        toggleSound();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                onVictimContainerDoubleTab();
                return true;
            }
        });
        victimContainer=findViewById(R.id.victimContainer);
        victimContainer.setOnTouchListener(this::onVictimContainerTouch);
        victimContainer.setOnLongClickListener(this::onVictimContainerLongClick);
        // Must run after layout so the container's edges are real values.
        setVictimContainerPosition();

        // If the big-spit hint is already done, big spit is enabled at once; otherwise, if only
        // the add hint is done, the big-spit intro starts now. If both hints are pending, the
        // intro waits for the first accepted background tap.
        if (!preferencesUtils.isFirstAttackHintEnabled()){
            spitManger.enableBigSpit();
        }else if (!preferencesUtils.isFirstAttackerHintEnabled()){
            startIntroBigSpitTimer();
        }

        ImageView infoController = findViewById(R.id.infoController);
        infoController.setOnClickListener(this::showInfo);
        startIntroTimer();
    }

    private void showInfo(View view) {
        hintUtil.hideCurrentToasts();
        hintUtil.showLongToast(R.string.intro_click_to_add_attacker, R.drawable.info);
        // Queues the big-spit hint after the first one, with a 2000 delay.
        TimerUtil.startTimer(() -> {
            hintUtil.showLongToast(R.string.intro_click_to_add_big_spit, R.drawable.info);
        }, 2000);
    }


    private void startIntroTimer() {
        // The null check stops a second timer while one is running.
        if (preferencesUtils.isFirstAttackerHintEnabled() && addAttackerIntroTimer==null){
            addAttackerIntroTimer= TimerUtil.startTimerSchedule(()->
                hintUtil.showLongToast(R.string.intro_click_to_add_attacker,R.drawable.pointer_c)
            ,INTRO_WAIT_TIME);
        }
    }

    /**
     * Cancels and clears the hint timer and hides its toast; disableHint also stores that the hint
     * is done, which onScreenClick requests but pauseIntroTimers does not.
     */
    private void stopIntroTimer(boolean disableHint){
        if (addAttackerIntroTimer!=null) {
            addAttackerIntroTimer.cancel();
            addAttackerIntroTimer = null;
            hintUtil.hideCurrentToasts();
        }
        if (disableHint) preferencesUtils.disableFirstAttackerHint();
    }


    private void startIntroBigSpitTimer() {
        // Enables big spit and schedules its repeating hint only while big spit is off and the
        // big-spit hint has not been disabled.
        if (!spitManger.isBigSpitEnabled() && preferencesUtils.isFirstAttackHintEnabled()){
            spitManger.enableBigSpit();
            bigSpitIntroTimer= TimerUtil.startTimerSchedule(()->
                    hintUtil.showLongToast(R.string.intro_click_to_add_big_spit,R.drawable.pointer_c)
            ,INTRO_BIG_SPIT_WAIT_TIME);
        }
    }

    private void stopIntroBigSpitTimer(boolean disableHint){
        if (bigSpitIntroTimer!=null) {
            bigSpitIntroTimer.cancel();
            bigSpitIntroTimer = null;
            hintUtil.hideCurrentToasts();
        }
        if (disableHint) preferencesUtils.disableFirstAttackHint();
    }


    /**
     * Pauses the automatic timers during the group spit, then restarts them.
     */
    private void onVictimContainerDoubleTab() {
        stopAutoSpit();
        attackerManger.groupSpit();
        startAutoSpit();
    }

    private void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundController.setImageResource(R.drawable.sound_on);
            playMusic();
        } else {
            soundController.setImageResource(R.drawable.sound_off);
            stopMusic();
        }
        storeUtil.setValue(AppConfig.SOUND_ON_KEY, soundOn);
    }


    /**
     * Widens the container by the entry image size to the left and top and by VICTIM_MARGIN to the
     * right and bottom; a container left edge of 800 gives victimLeftCorner 690.
     */
    private void setVictimContainerPosition() {
        victimLeftCorner = victimContainer.getLeft() - AppConfig.ATTACKER_IV_WIDTH;
        victimRightCorner = victimContainer.getRight() + AppConfig.VICTIM_MARGIN;
        victimTopCorner = victimContainer.getTop() - AppConfig.ATTACKER_IV_HEIGHT;
        victimBottomCorner = victimContainer.getBottom() + AppConfig.VICTIM_MARGIN;
    }

    /**
     * isLongClicked is set even when big spit is off, so the next release still calls
     * finishBigSpit and restarts auto spit; returning false leaves the event unconsumed.
     */
    private boolean onVictimContainerLongClick(View view) {
        isLongClicked=true;
        if (spitManger.isBigSpitEnabled()) {
            stopIntroBigSpitTimer(true);
            stopAutoSpit();
            // When no uses remain, big spit is turned off and an interstitial is requested after a
            // 1000 delay; its callback refills the counter, re-enables big spit and refreshes the
            // counter display.
            if (spitManger.getBigSpitCounter() == 0) {
                spitManger.disableBigSpit();
                hintUtil.showShortToast(R.string.big_spit_limit_ad_message, R.drawable.info);

                TimerUtil.startTimer(() -> this.adManger.showInterstitialAd(() -> {
                    spitManger.resetBigSpitCounter();
                    spitManger.enableBigSpit();
                    hintUtil.showShortToast(R.string.big_spit_limit_reset, R.drawable.info);
                    spitManger.updateSpitCounter();
                }), 1000);
            } else {
                spitManger.bigSpit();
            }
        }
        return false;
    }

    private boolean onVictimContainerTouch(View v, MotionEvent motionEvent) {
        // releasing a long click ends the big spit
        if(!gestureDetector.onTouchEvent(motionEvent)){
            int action=motionEvent.getAction();
            if (action == MotionEvent.ACTION_UP) {
                if (isLongClicked){
                    isLongClicked=false;
                    spitManger.finishBigSpit();
                    startAutoSpit();
                }
            }
        }
        // Returning false lets the long-click listener still fire for this view.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adManger != null) {
            this.adManger.showTimedBannerAd(R.id.bannerAd);
        }
        // Timers and music start here and stop in onPause, so they run only while the screen is in
        // the foreground.
        startAutoSpit();
        if (soundOn)
            playMusic();

    }

    @Override
    public void onPause() {
        super.onPause();
        stopMusic();
        stopAutoSpit();
        // hideAds
        if (this.adManger != null) {
            this.adManger.cancelBannerAdTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManger.cancelBannerAdTimer();
        // Passing null gives the interstitial no completion callback.
        adManger.showInterstitialAd(null);
        stopAutoSpit();
        stopMusic();
        // Intro timers are stopped without clearing their hint flags, so unfinished hints return
        // on the next visit.
        pauseIntroTimers();
    }

    private boolean onScreenClick(View view, MotionEvent motionEvent) {
        // Taps within WAIT_TIME_FOR_NEW_ATTACKER ms of the last addition are ignored entirely,
        // including the hint handling below.
        if(System.currentTimeMillis()>lastAddAttackerTime + WAIT_TIME_FOR_NEW_ATTACKER){
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (!isClickOnVictimContainer(x, y)) {
                // An entry is added only outside the victim area and where isFreeSpot allows; the
                // timestamp moves only on an actual addition.
                if (attackerManger.isFreeSpot(x, y)) {
                    attackerManger.addAttacker(x, y);
                    lastAddAttackerTime = System.currentTimeMillis();
                }
            }

            // Any accepted tap, even one whose placement is refused, finishes the add hint and may
            // start the big-spit intro.
            stopIntroTimer(true);
            startIntroBigSpitTimer();
        }
        return false;
    }

    private void startAutoSpit() {
        // Cancelling first keeps a single pair of timers alive when this runs repeatedly, such as
        // onResume followed by a long-press release.
        stopAutoSpit();
        autoSpitTimer= TimerUtil.startTimerSchedule(()-> attackerManger.randomSpit(),AppConfig.AUTO_SPIT_PERIOD);
        shakeTimer = TimerUtil.startTimerSchedule(() -> victimImage.startAnimation(shakeAnimation), AppConfig.AUTO_SHAKE_PERIOD);
    }

    /**
     * Cancelled timers keep their references; the next startAutoSpit replaces them.
     */
    private void stopAutoSpit() {
        if (autoSpitTimer != null) {
            autoSpitTimer.cancel();
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
        }
    }

    // check if click happen on victim container
    private boolean isClickOnVictimContainer(int x, int y) {
        // Comparisons are strict, so a tap exactly on a bound counts as outside.
        return x > victimLeftCorner && x < victimRightCorner && y > victimTopCorner && y < victimBottomCorner;
    }


    private void playMusic() {
        // Each call creates a new looping player from the raw resource and replaces the field;
        // stopMusic releases that player and clears the field.
        mediaPlayer = MediaPlayer.create(this, R.raw.tfoo);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void pauseIntroTimers(){
        stopIntroTimer(false);
        stopIntroBigSpitTimer(false);
    }

}

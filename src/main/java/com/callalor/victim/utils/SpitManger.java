/*
 * Throws spit images from attacker views onto a victim image, and grows a separate big spit before
 * flinging it. spitFromView adds a random spit to the shared container, animates it to a random
 * point over the victim and queues it so the oldest spits can be removed. bigSpit scales the big
 * image on a repeating timer until finishBigSpit stops it, flies it onto the victim, schedules its
 * removal and lowers the counter shown in the text view.
 */
package com.callalor.victim.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.callalor.victim.AppConfig;
import com.callalor.victim.R;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.Timer;

public class SpitManger {
    /**
     * Start value of bigSpitCounter and the denominator in the counter text, as in "2/3".
     */
    private static final int INITIAL_SPIT_COUNT = 3;
    private int bigSpitCounter = INITIAL_SPIT_COUNT;
    private boolean bigSpitEnabled = false;
    public static final List<Integer> SPIT_IMAGES = ImmutableList.of(
            R.drawable.spit1, R.drawable.spit2, R.drawable.spit3, R.drawable.spit4
            , R.drawable.spit5, R.drawable.spit6, R.drawable.spit7);
    private final Context context;
    private final RelativeLayout mainContainer;
    private final ImageView victimImage;
    /**
     * Spits in the order they were added, oldest at the head, so trimming removes the oldest
     * first.
     */
    private final Queue<ImageView> spitsQueue;
    private TextView bigSpitCounterTV;

    /**
     * Sets the queue limit to attackersSize + 5; it stays 0, a limit of 5, until setAttackersSize
     * is called.
     */
    private int attackersSize;

    public SpitManger(Context context, RelativeLayout mainContainer, ImageView victimImage, TextView bigSpitCounterTV) {
        this.context = context;
        this.mainContainer = mainContainer;
        this.victimImage = victimImage;
        this.bigSpitCounterTV = bigSpitCounterTV;
        this.spitsQueue = new ArrayDeque<>();
        this.resetBigSpitCounter();
    }

    public int getBigSpitCounter() {
        return bigSpitCounter;
    }

    public String getBigSPitCounterText() {
        return String.format("%s/%s", this.bigSpitCounter, INITIAL_SPIT_COUNT);
    }

    public void resetBigSpitCounter() {
        this.bigSpitCounter = INITIAL_SPIT_COUNT;
    }

    public boolean isBigSpitEnabled() {
        return bigSpitEnabled;
    }

    public void enableBigSpit() {
        this.bigSpitEnabled = true;
    }

    public void disableBigSpit() {
        this.bigSpitEnabled = false;
    }

    public void spitFromView(View attacker) {
        spitFromView(attacker, true);
    }

    /**
     * With fullSize false the spit is still queued but not trimmed, so the queue can exceed its
     * limit until a later full-size call.
     */
    public void spitFromView(View attacker, boolean fullSize) {
        ImageView spitIV = createSpitIV();
        mainContainer.addView(spitIV);
        animateSpit(attacker, spitIV);
        spitsQueue.add(spitIV);
        if (fullSize) {
            maintainSpitsQueue();
        }
    }

    private void animateSpit(View attacker, ImageView spitIV) {
        // Fresh random fractions in [0, 1) pick where on the victim this spit lands.
        animateSpit(getRelativeLeft(attacker), getRelativeTop(attacker), Math.random(), Math.random(), spitIV, AppConfig.SPIT_SPEED);
    }

    // Moves the spit from the start point to a random spot on the victim image
    private void animateSpit(int startX, int startY, double rndX, double rndY, ImageView spitIV, int speed) {
        // The landing area uses root-relative coordinates, the same frame as the start point.
        int leftMargin = getRelativeLeft(victimImage);
        int topMargin = getRelativeTop(victimImage);
        int wid = victimImage.getWidth();
        int hei = victimImage.getHeight();

        // X ends at leftMargin + 50 + (wid - 170) * rndX; a 400 px victim with rndX 0.5 gives
        // leftMargin + 165.
        ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(spitIV, "translationX",
                startX + 50, leftMargin + ((int) ((wid - 120 - 50) * rndX) + 50));
        moveXAnimator.setDuration(speed);
        moveXAnimator.start();

        // Y ends at topMargin - 15 + (hei - 50) * rndY; X and Y share one duration, so they finish
        // together.
        ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(spitIV, "translationY",
                startY + 50, topMargin + ((int) ((hei - 65 + 15) * rndY) - 15));
        moveYAnimator.setDuration(speed);
        moveYAnimator.start();
    }

    private ImageView createSpitIV() {
        // size() * random() truncates to an index from 0 to 6 for the seven images.
        return createSpitIV(SPIT_IMAGES.get((int) (SPIT_IMAGES.size() * Math.random())));
    }

    private ImageView createSpitIV(int imageId) {
        return createSpitIV(imageId, AppConfig.SPIT_IV_WIDTH);
    }

    private ImageView createSpitIV(int imageId, int size) {
        ImageView spitIV = new ImageView(context);
        spitIV.setImageResource(imageId);
        // With no layout rules the view sits at the container's top-left and is placed only by
        // translation.
        spitIV.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        return spitIV;
    }

    // Keeps only the most recent spits on screen
    private void maintainSpitsQueue() {
        // With 3 attackers the limit is 8, so adding a ninth spit removes the oldest view from the
        // container.
        while (spitsQueue.size() > attackersSize + 5) {
            mainContainer.removeView(spitsQueue.poll());
        }
    }

    // Left offset of the view relative to the root view
    private int getRelativeLeft(View myView) {
        // Sums each getLeft up the parent chain until the parent is the root view; the root's own
        // offset is not added.
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }

    // Top offset of the view relative to the root view
    private int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    private Timer bigSpitTimer;
    private ImageView bigSpitImage;
    private AnimatorSet bigSpitScaleAnimator;
    int bigSpitScalingSpeed = 500;

    public void bigSpit() {
        bigSpitImage = createSpitIV(R.drawable.big_spit, 100);
        mainContainer.addView(bigSpitImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigSpitImage.getLayoutParams();
        layoutParams.leftMargin = 150;
        layoutParams.topMargin = 250;

        // A one-element array lets the timer lambda update the scale it captures.
        float[] scale = new float[]{2};
        // The first tick comes one period after start. The ticks scale the image to 2, 4, 6, 8, 10
        // and 12, and at 14 the next tick calls finishBigSpit, about 3.5 s in at 500 ms.
        bigSpitTimer = TimerUtil.startTimerSchedule(() -> {
            if (scale[0] >= 13) {
                finishBigSpit();
            } else {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(bigSpitImage, "scaleX", scale[0]);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(bigSpitImage, "scaleY", scale[0]);
                scale[0] = scale[0] + 2;
                scaleXAnimator.setDuration(bigSpitScalingSpeed);
                scaleYAnimator.setDuration(bigSpitScalingSpeed);
                // Kept so finishBigSpit can cancel the latest scale animation.
                this.bigSpitScaleAnimator = new AnimatorSet();
                this.bigSpitScaleAnimator.play(scaleXAnimator).with(scaleYAnimator);
                this.bigSpitScaleAnimator.start();
            }
        }, this.bigSpitScalingSpeed);
    }

    public void finishBigSpit() {
        // A null timer means no big spit is running, so a repeat call, or one before bigSpit, does
        // nothing.
        if (this.bigSpitTimer != null) {
            ImageView finalBigSpitImage = this.bigSpitImage;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) finalBigSpitImage.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            if (this.bigSpitScaleAnimator != null && this.bigSpitScaleAnimator.isRunning()) {
                this.bigSpitScaleAnimator.cancel();
            }
            this.bigSpitTimer.cancel();
            this.bigSpitTimer = null;
            // Flies the image from (50, 50) to a fixed spot, halfway across and 30% down the
            // landing range.
            animateSpit(50, 50, 0.5, 0.3, finalBigSpitImage, AppConfig.SPIT_SPEED);
            // Removes the image from the container 3000 ms later.
            TimerUtil.startTimerSchedule(() -> {
                mainContainer.removeView(finalBigSpitImage);
            }, 3000);
            // Each finished big spit lowers the counter by one and refreshes the text view.
            bigSpitCounter--;
            updateSpitCounter();
        }
    }

    public void updateSpitCounter() {
        this.bigSpitCounterTV.setText(getBigSPitCounterText());
    }

    public void setAttackersSize(int attackersSize) {
        this.attackersSize = attackersSize;
    }
}

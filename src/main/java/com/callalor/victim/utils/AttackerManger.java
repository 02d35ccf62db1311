package com.callalor.victim.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.common.collect.ImmutableList;
import com.callalor.victim.AppConfig;
import com.callalor.victim.R;
import com.callalor.victim.customizedviews.Attacker;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the attacker's manger
 * which is responsible for initializing the
 * attackers and making them spit
 */
public class AttackerManger {

    // Container for the attacker
    private final ViewGroup mainContainer;

    // Context of the app
    private final Context context;

    // The used Spit manger
    private final SpitManger spitManger;

    // All the attackers images
    public static final List<Integer> ATTACKER_IMAGES = ImmutableList.of(R.drawable.attacker_1,
            R.drawable.attacker_12,
            R.drawable.attacker_15,
            R.drawable.attacker_18,
            R.drawable.attacker_20,
            R.drawable.attacker_23,
            R.drawable.attacker_26,
            R.drawable.attacker_29,
            R.drawable.attacker_5,
            R.drawable.attacker_8,
            R.drawable.attacker_10,
            R.drawable.attacker_13,
            R.drawable.attacker_16,
            R.drawable.attacker_19,
            R.drawable.attacker_21,
            R.drawable.attacker_24,
            R.drawable.attacker_27,
            R.drawable.attacker_3,
            R.drawable.attacker_6,
            R.drawable.attacker_9,
            R.drawable.attacker_11,
            R.drawable.attacker_14,
            R.drawable.attacker_17,
            R.drawable.attacker_2,
            R.drawable.attacker_22,
            R.drawable.attacker_25,
            R.drawable.attacker_28,
            R.drawable.attacker_4,
            R.drawable.attacker_7);

    /***
     * This ctor is used to initialize the attacker's manger
     */
    public AttackerManger(Context context, ViewGroup mainContainer, SpitManger spitManger) {
        this.context = context;
        this.mainContainer = mainContainer;
        this.spitManger = spitManger;
    }

    /***
     * This field cotains all the attackers in the game right now
     */
    private final List<Attacker> attackersList = new ArrayList<>();

    /***
     * This method adds an attacker with random image to the game,
     * and set its margins to the given parameters, it then adds
     * the attacker to the mainContainer as well as the attackers
     * list
     */
    public void addAttacker(int leftMargin, int topMargin) {

        // Math.random() is in [0, 1), so the index is always in 0..size-1. With 29 images, 0.999
        // gives 28.
        int attackerImage = ATTACKER_IMAGES.get((int) (ATTACKER_IMAGES.size() * Math.random()));

        // Creates the attacker with the given image
        Attacker attacker = new Attacker(context, spitManger, attackerImage, leftMargin, topMargin);

        // Creates the params then adds the attacker
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.ATTACKER_IV_WIDTH, AppConfig.ATTACKER_IV_HEIGHT);
        // The view is a fixed 110 by 280 px and is placed only by margins from the container's
        // top-left. These params take effect only if mainContainer is a RelativeLayout.
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        mainContainer.addView(attacker, params);

        attackersList.add(attacker);
        // The spit manager is given the new count after every addition.
        spitManger.setAttackersSize(attackersList.size());
    }

    /***
     * This method makes a random number of random attackers spit
     */
    public void randomSpit() {

        // The maximum number of attackers to spit is 25% of the available attackers
        int numberOfAttackersToSpit = (int) ((attackersList.size() / 4) * Math.random());
        // The integer division happens before scaling. With 10 entries, 10 / 4 = 2, and 2 * random
        // truncates to 0 or 1, so the `<=` loop spits 1 or 2 times. With fewer than 4 entries it
        // is exactly once. Nothing is removed from the list, and the same entry can be picked
        // twice.
        for (int i = 0; i <= numberOfAttackersToSpit; i++) {
            // If the list is empty, then there is no attacker to spit,
            // and therefore just break this loop
            if (attackersList.size() <= 0) break;
            int indexOfAttackerToSpit = (int) (attackersList.size() * Math.random());
            Attacker attacker = attackersList.get(indexOfAttackerToSpit);
            spitManger.spitFromView(attacker);
        }

    }

    /***
     * This method checks whether the given margins are free spots
     * that are there is no attacker already there thus we can put
     * another one in that position
     */
    public boolean isFreeSpot(int leftMargin, int topMargin) {
        // This returns true for an empty list, so the first placement is always free.
        return attackersList.stream().noneMatch(attacker -> attacker.hasIntersection(leftMargin, topMargin));
    }

    /***
     * This method takes all the attackers and make them spit
     */
    public void groupSpit() {
        // Every entry spits in list order, passing false, unlike the one-argument call used by
        // randomSpit.
        attackersList.forEach((attacker) -> {
            spitManger.spitFromView(attacker, false);
        });
    }

}

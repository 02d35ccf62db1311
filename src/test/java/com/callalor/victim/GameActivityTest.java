/*
 * Robolectric tests that start GameActivity with a temporary blank PNG and the name "Boss", then
 * check it through its view tree: the two opening Attacker views and their margins, street taps
 * that add Attacker views, spits from a timer, a click, a double tap and a long press, the
 * big-spit counter and its refill, the music and sound button, the intro hints, and pause and
 * resume. Every activity is built through start, which records its controller in started so that
 * stopTheGames can tear each one down after the test. Spits are found by shape in the view tree,
 * and the music player is read from a private field by reflection.
 */
package com.callalor.victim;

import static com.callalor.victim.MainActivityTest.imageOf;
import static com.callalor.victim.MainActivityTest.latestToastText;
import static com.callalor.victim.MainActivityTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalor.victim.customizedviews.Attacker;
import com.callalor.victim.utils.AdManger;
import com.callalor.victim.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Holds every controller that start builds, including the second game that some tests open.
     * stopTheGames can then take all of them through the rest of their lifecycle.
     */
    private final List<ActivityController<GameActivity>> started = new ArrayList<>();

    @Before
    public void knowTheMusic() {
        // Gives each data source an empty MediaInfo, so the shadow media player accepts whatever
        // music the activity loads. ShadowMediaPlayer rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stopTheGames() {
        for (ActivityController<GameActivity> game : started) {
            // Runs in lifecycle order: a controller left in the resumed state goes through pause
            // before stop and destroy.
            game.pause().stop().destroy();
        }
    }

    @Test
    public void theGameOpensWithTheVictimTwoAttackersAndMusic() throws IOException {
        GameActivity game = start(60, 30).get();
        RelativeLayout container = game.findViewById(R.id.mainContentContainer);

        assertEquals("Boss", ((TextView) game.findViewById(R.id.victimNameTV)).getText().toString());
        // The victim image shows the picture handed over in the Intent, which is 60 pixels wide.
        assertEquals(60, ((ImageView) game.findViewById(R.id.victimImage)).getDrawable().getIntrinsicWidth());
        List<Attacker> attackers = attackers(game);
        assertEquals(2, attackers.size());
        // The opening spots come from the container size. With a container 500 wide and a bottom
        // of 900, the margins are (100, 450) for the first Attacker and (300, 600) for the second.
        assertAt(attackers.get(0), container.getWidth() / 5, container.getBottom() / 2);
        assertAt(attackers.get(1), container.getWidth() * 3 / 5, container.getBottom() * 2 / 3);
        assertTrue(music(game).isPlaying());
        // The icon read back is sound_on while the music plays.
        assertEquals(R.drawable.sound_on, imageOf(game, R.id.soundController));
    }

    @Test
    public void aTapOnTheStreetAddsAnAttackerButNotOnTheVictimATakenSpotOrTooSoon()
            throws IOException, InterruptedException {
        GameActivity game = start(60, 30).get();
        View victim = game.findViewById(R.id.victimContainer);
        // A point 60 pixels below the victim container, away from it.
        int belowVictim = victim.getBottom() + 60;

        // Waits 300 ms before the first tap. The tap at x 200 that follows at once is refused, so
        // taps that come too close together add nothing.
        Thread.sleep(300);
        tapStreet(game, 20, belowVictim);
        assertEquals(3, attackers(game).size());
        assertAt(attackers(game).get(2), 20, belowVictim);
        tapStreet(game, 200, belowVictim);
        assertEquals(3, attackers(game).size());

        Thread.sleep(300);
        // After another wait, (22, belowVictim + 2) lies within the spot held by the Attacker at
        // (20, belowVictim). The next two taps fall around the victim container, and all three are
        // refused.
        tapStreet(game, 22, belowVictim + 2);
        tapStreet(game, victim.getLeft() - 100, victim.getTop() + 10);
        tapStreet(game, victim.getRight() + 5, victim.getBottom() + 5);
        assertEquals(3, attackers(game).size());
        // A free spot away from the victim is still accepted after the refused taps.
        tapStreet(game, 200, belowVictim);
        assertEquals(4, attackers(game).size());
    }

    @Test
    public void attackersSpitOntoTheVictimByTimerAndByTapAndTheSpitsOnScreenAreCapped()
            throws IOException, InterruptedException {
        // A 480 by 40 picture gives this game a much wider victim image than the other tests use.
        ActivityController<GameActivity> controller = start(480, 40);
        GameActivity game = controller.get();
        ImageView victimImage = game.findViewById(R.id.victimImage);

        // Runs the queued tasks one at a time and checks for a TranslateAnimation after each one.
        // A later task may replace or clear the shake, so checking only after the queue drains
        // could miss it.
        Thread.sleep(550);
        boolean shook = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            looper.runOneTask();
            shook |= victimImage.getAnimation() instanceof TranslateAnimation;
        }
        assertTrue(shook);
        int bySpitTimer = spits(game).size();
        // The spit timer alone has produced at least one spit by now.
        assertTrue(bySpitTimer >= 1);

        Attacker attacker = attackers(game).get(0);
        attacker.performClick();
        // A click on an Attacker adds exactly one spit.
        assertEquals(bySpitTimer + 1, spits(game).size());
        for (int i = 0; i < 10; i++) {
            attacker.performClick();
        }
        // However many spits the timer added, eleven clicks leave exactly seven spit views, so the
        // number on screen is capped.
        assertEquals(2 + 5, spits(game).size());

        // Pausing stops new spits. Idling 600 ms then lets those in flight come to rest before
        // their positions are read.
        controller.pause();
        idleMainLooper(600, TimeUnit.MILLISECONDS);
        int[] victimAt = new int[2];
        victimImage.getLocationInWindow(victimAt);
        for (ImageView spit : spits(game)) {
            int[] spitAt = new int[2];
            spit.getLocationInWindow(spitAt);
            // Two rectangles overlap on an axis when each one starts before the other ends. For
            // example, a spit at x 100 and 20 wide overlaps a victim at x 110 and 480 wide, since
            // 100 < 590 and 120 > 110.
            assertTrue(spitAt[0] < victimAt[0] + victimImage.getWidth() && spitAt[0] + spit.getWidth() > victimAt[0]);
            assertTrue(spitAt[1] < victimAt[1] + victimImage.getHeight() && spitAt[1] + spit.getHeight() > victimAt[1]);
        }
    }

    @Test
    public void aDoubleTapOnTheVictimMakesEveryAttackerSpit() throws IOException {
        GameActivity game = start(60, 30).get();
        View victim = game.findViewById(R.id.victimContainer);

        // Two down/up pairs, 150 ms apart, each lifted 50 ms after its down. That makes a double
        // tap, and each of the two Attacker views spits once.
        long now = SystemClock.uptimeMillis();
        touch(victim, now, now, MotionEvent.ACTION_DOWN);
        touch(victim, now, now + 50, MotionEvent.ACTION_UP);
        touch(victim, now + 150, now + 150, MotionEvent.ACTION_DOWN);
        touch(victim, now + 150, now + 200, MotionEvent.ACTION_UP);

        assertEquals(2, spits(game).size());
    }

    @Test
    public void aLongPressGrowsABigSpitThreeTimesThenAnAdRefillsThem() throws IOException, InterruptedException {
        GameActivity game = start(60, 30).get();
        View victim = game.findViewById(R.id.victimContainer);
        TextView counter = game.findViewById(R.id.bigSpitCounter);
        // A long press right after start makes no big spit. Once a street tap has added an
        // Attacker, the same press does.
        victim.performLongClick();
        assertNull(bigSpit(game));

        Thread.sleep(300);
        tapStreet(game, 20, victim.getBottom() + 60);
        victim.performLongClick();
        ImageView bigSpit = bigSpit(game);
        assertNotNull(bigSpit);
        // Real time plus looper time lets the big spit grow past its normal scale.
        Thread.sleep(600);
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(bigSpit.getScaleX() > 1);
        // The ACTION_UP ends the press, and each finished press takes one from the 3/3 counter.
        release(victim);
        assertEquals("2/3", counter.getText().toString());
        for (String left : new String[] {"1/3", "0/3"}) {
            victim.performLongClick();
            release(victim);
            assertEquals(left, counter.getText().toString());
        }

        // A press with the counter at 0/3 shows the ad-limit toast and leaves the counter
        // unchanged. After 1100 ms the counter is back to 3/3 and the reset toast shows.
        victim.performLongClick();
        release(victim);
        assertEquals(game.getString(R.string.big_spit_limit_ad_message), latestToastText());
        assertEquals("0/3", counter.getText().toString());
        Thread.sleep(1100);
        idleMainLooper();
        assertEquals("3/3", counter.getText().toString());
        assertEquals(game.getString(R.string.big_spit_limit_reset), latestToastText());
    }

    @Test
    public void theSoundButtonSwitchesTheMusicAndTheChoiceHolds() throws IOException {
        GameActivity game = start(60, 30).get();
        game.findViewById(R.id.soundController).performClick();
        assertEquals(R.drawable.sound_off, imageOf(game, R.id.soundController));
        // Turning the sound off releases the player, so the mediaPlayer field reads null rather
        // than a stopped player.
        assertNull(music(game));

        // The second game starts muted, so the choice made in the first game is stored and read
        // back on start.
        game = start(60, 30).get();
        assertEquals(R.drawable.sound_off, imageOf(game, R.id.soundController));
        assertNull(music(game));
        game.findViewById(R.id.soundController).performClick();
        assertEquals(R.drawable.sound_on, imageOf(game, R.id.soundController));
        assertTrue(music(game).isPlaying());
    }

    @Test
    public void theInfoButtonShowsTheAttackerHintThenTheBigSpitHint() throws IOException, InterruptedException {
        GameActivity game = start(60, 30).get();
        // The info button shows the first hint at once and the second one about two seconds later.
        game.findViewById(R.id.infoController).performClick();
        assertEquals(game.getString(R.string.intro_click_to_add_attacker), latestToastText());
        Thread.sleep(2100);
        idleMainLooper();
        assertEquals(game.getString(R.string.intro_click_to_add_big_spit), latestToastText());
    }

    @Test
    public void theIntroHintsComeUntilTheFirstTapAndLongPressAndNeverAgain()
            throws IOException, InterruptedException {
        GameActivity game = start(60, 30).get();
        View victim = game.findViewById(R.id.victimContainer);
        // With no input, the first intro hint appears within 3100 ms of start.
        Thread.sleep(3100);
        idleMainLooper();
        assertEquals(game.getString(R.string.intro_click_to_add_attacker), latestToastText());

        tapStreet(game, 20, victim.getBottom() + 60);
        // The first street tap cancels the hint toast that is showing.
        assertTrue(ShadowToast.getLatestToast() != null && shadowOf(ShadowToast.getLatestToast()).isCancelled());
        victim.performLongClick();
        assertNotNull(bigSpit(game));
        release(victim);
        // After the first tap and the first long press, both hint flags are stored as off.
        SharedPreferencesUtils hints = new SharedPreferencesUtils(game);
        assertFalse(hints.isFirstAttackerHintEnabled());
        assertFalse(hints.isFirstAttackHintEnabled());

        // Counts the toasts shown so far, so the check after the second game can prove it shows
        // none. In that game the long press makes a big spit without any tap first, unlike the
        // first press in a fresh game.
        int toasts = ShadowToast.shownToastCount();
        game = start(60, 30).get();
        victim = game.findViewById(R.id.victimContainer);
        victim.performLongClick();
        assertNotNull(bigSpit(game));
        release(victim);
        Thread.sleep(3100);
        idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void pausingStopsTheMusicAndTheSpittingAndResumingStartsThem() throws IOException, InterruptedException {
        ActivityController<GameActivity> controller = start(60, 30);
        GameActivity game = controller.get();
        // Pausing releases the music player and stops the spit timer, so the spit count stays the
        // same across 300 ms.
        controller.pause();
        idleMainLooper();
        int spits = spits(game).size();
        assertNull(music(game));
        Thread.sleep(300);
        idleMainLooper();
        assertEquals(spits, spits(game).size());

        // Resuming creates a playing player again and restarts the timer, so new spits appear.
        controller.resume();
        assertTrue(music(game).isPlaying());
        Thread.sleep(300);
        idleMainLooper();
        assertTrue(spits(game).size() > spits);

        // AdManger switches the banner between VISIBLE and INVISIBLE, never GONE, so the banner
        // keeps its place in the layout.
        AdManger adManger = new AdManger(game);
        View banner = game.findViewById(R.id.bannerAd);
        adManger.showBannerAd(R.id.bannerAd);
        assertEquals(View.VISIBLE, banner.getVisibility());
        adManger.hideBannerAd(R.id.bannerAd);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void anAttackerHoldsASpotOnlyWhereBothCoordinatesAreNear() {
        // An Attacker at (100, 50). A point 4 away in x and 3 away in y counts as taken. A point 5
        // away in x does not, and neither does a near x with a far y, or the reverse.
        Attacker attacker = new Attacker(RuntimeEnvironment.getApplication(), null, R.drawable.attacker_1, 100, 50);
        assertTrue(attacker.hasIntersection(104, 53));
        assertFalse(attacker.hasIntersection(104, 300));
        assertFalse(attacker.hasIntersection(300, 52));
        assertFalse(attacker.hasIntersection(105, 50));
    }

    /**
     * Writes a fresh picture of the given size. setup takes the activity through create, start and
     * resume before the test sees it.
     */
    private ActivityController<GameActivity> start(int pictureWidth, int pictureHeight) throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(MainActivity.VICTIM_IMAGE_URL, writePicture(pictureWidth, pictureHeight))
                .putExtra(MainActivity.VICTIM_NAME, "Boss");
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    private static void touch(View view, long downTime, long eventTime, int action) {
        // The event is at (10, 10) inside the view, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, 10, 10, 0));
    }

    private static void release(View victim) {
        // Uses a down time equal to the event time, so the lifted touch is not timed as part of an
        // earlier press.
        long now = SystemClock.uptimeMillis();
        touch(victim, now, now, MotionEvent.ACTION_UP);
    }

    private static ImageView bigSpit(GameActivity game) {
        for (ImageView spit : spits(game)) {
            // Tells the big spit apart from ordinary spits by the drawable resource it was loaded
            // from.
            if (shadowOf(spit.getDrawable()).getCreatedFromResId() == R.drawable.big_spit) return spit;
        }
        return null;
    }

    private static void tapStreet(GameActivity game, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Sends only an ACTION_DOWN to the background image. The down alone is enough for the
        // activity to place an Attacker.
        game.findViewById(R.id.backgroundImage)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void assertAt(Attacker attacker, int x, int y) {
        // An Attacker's position lives in its RelativeLayout margins rather than in its
        // translation.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) attacker.getLayoutParams();
        assertEquals(x, params.leftMargin);
        assertEquals(y, params.topMargin);
    }

    private static MediaPlayer music(GameActivity game) {
        // Reads the activity's private player. The value is null whenever the sound is off or the
        // activity is paused.
        return ReflectionHelpers.getField(game, "mediaPlayer");
    }

    private static List<Attacker> attackers(GameActivity game) {
        List<Attacker> found = new ArrayList<>();
        for (View child : children(game)) {
            if (child instanceof Attacker) found.add((Attacker) child);
        }
        return found;
    }

    private static List<ImageView> spits(GameActivity game) {
        List<ImageView> found = new ArrayList<>();
        for (View child : children(game)) {
            // Spits are the ImageViews without an id that are not Attacker views. Layout views
            // such as victimImage and backgroundImage carry ids, so they are left out.
            if (child instanceof ImageView && !(child instanceof Attacker) && child.getId() == View.NO_ID) {
                found.add((ImageView) child);
            }
        }
        return found;
    }

    private static List<View> children(GameActivity game) {
        // Only the direct children of mainContentContainer are listed, so views nested deeper are
        // never counted.
        RelativeLayout container = game.findViewById(R.id.mainContentContainer);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            children.add(container.getChildAt(i));
        }
        return children;
    }
}

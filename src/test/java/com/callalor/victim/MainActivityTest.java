/*
 * Robolectric tests of MainActivity. They check that the launcher opens it, that a four-slide
 * intro advances on a tap or after 60 seconds with a pointer and hint toasts, and that a picked,
 * cropped picture and the typed name start GameActivity. The crop runs through UCropActivity,
 * which the tests start themselves from the Intent MainActivity asks for, then feed its result
 * back. writePicture, imageOf and latestToastText are package-visible, so GameActivityTest uses
 * them too.
 */
package com.callalor.victim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsOnTheFirstSlide() {
        // Resolves the package's launcher Intent, so the test covers the manifest entry as well as
        // the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.callalor.victim");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(R.drawable.boss, slideOf(activity));
        // The name field stays hidden until the last slide.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nameContainer).getVisibility());
    }

    @Test
    public void introSlideshowAdvancesOnTapOrTimeAndShowsHintsUntilTurnedOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View picture = activity.findViewById(R.id.imageView);
        View pointer = activity.findViewById(R.id.pointerIV);
        // Setup shows the first hint at once, but the pointer only appears after a second.
        assertEquals(activity.getString(R.string.intro_click_to_go), latestToastText());
        assertEquals(View.INVISIBLE, pointer.getVisibility());

        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, pointer.getVisibility());
        assertEquals(R.drawable.boss, slideOf(activity));
        // The boss slide stays for 60 seconds in all, then the spouse slide and the second hint
        // follow.
        idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(R.drawable.spouse, slideOf(activity));
        assertEquals(activity.getString(R.string.intro_click_to_go_again), latestToastText());

        idleMainLooper(30, TimeUnit.SECONDS);
        // A tap after 30 seconds moves on at once and hides the pointer. It also restarts the
        // 60-second wait: at 59 seconds the slide is unchanged, and at 60 the upload slide shows.
        picture.performClick();
        assertEquals(R.drawable.neighbour, slideOf(activity));
        assertEquals(View.INVISIBLE, pointer.getVisibility());
        idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(R.drawable.neighbour, slideOf(activity));
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.upload, slideOf(activity));
        // The last slide reveals the name container. A second later the pointer is hidden again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nameContainer).getVisibility());
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, pointer.getVisibility());

        // A new MainActivity shows no toast, so the hints stay off once the first run has shown
        // them.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aPickedAndCroppedPictureAndTheNameStartTheGame() throws IOException {
        // Three taps move from the boss slide to the upload slide.
        MainActivity activity = onLastSlide();
        ((EditText) activity.findViewById(R.id.nameET)).setText("Boss");
        activity.findViewById(R.id.uploadBtn).performClick();

        Intent game = pickAndCrop(activity);

        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Boss", game.getStringExtra(MainActivity.VICTIM_NAME));
        Uri cropped = game.getParcelableExtra(MainActivity.VICTIM_IMAGE_URL);
        // The first bytes FF D8 are the JPEG start-of-image marker. The cropped file is JPEG even
        // though the picked file is PNG.
        byte[] written = Files.readAllBytes(new File(cropped.getPath()).toPath());
        assertEquals((byte) 0xFF, written[0]);
        assertEquals((byte) 0xD8, written[1]);
    }

    @Test
    public void cancelledChooserOrCropStartsNothingAndAnEmptyNameStillPlays() throws IOException {
        MainActivity activity = onLastSlide();
        ShadowActivity shadow = shadowOf(activity);

        // A tap on the picture opens the chooser too. Cancelling it starts no crop.
        activity.findViewById(R.id.imageView).performClick();
        IntentForResult chooser = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        activity.findViewById(R.id.uploadBtn).performClick();
        chooser = shadow.getNextStartedActivityForResult();
        // A picture is picked but the crop is cancelled. The next started activity is the crop
        // screen itself, not GameActivity.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(writePicture(40, 30)));
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(UCropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.uploadBtn).performClick();
        // An empty name field still starts the game and passes "" as the name.
        assertEquals("", pickAndCrop(activity).getStringExtra(MainActivity.VICTIM_NAME));
    }

    private static MainActivity onLastSlide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.imageView).performClick();
        }
        return activity;
    }

    /** Answers the open chooser with a picture, runs the crop activity on it, returns the game's Intent. */
    private static Intent pickAndCrop(MainActivity activity) throws IOException {
        // Checks that the chooser wraps a GET_CONTENT request for any image, then answers it with
        // a 40 by 30 PNG.
        ShadowActivity shadow = shadowOf(activity);
        IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(writePicture(40, 30)));

        IntentForResult crop = shadow.getNextStartedActivityForResult();
        // Builds the crop screen from the exact Intent MainActivity asked for. Its onCreate writes
        // the output and finishes, so its result is ready once setup returns.
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ShadowActivity cropShadow = shadowOf(cropActivity);
        assertTrue(cropActivity.isFinishing());
        // Hands the crop result back, after which MainActivity starts the game.
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        return shadow.getNextStartedActivity();
    }

    static Uri writePicture(int width, int height) throws IOException {
        // Writes to a new file in the app's cache directory, so each call gets its own file. The
        // bitmap is blank, and PNG is lossless, so the quality of 100 has no effect.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static int slideOf(MainActivity activity) {
        return imageOf(activity, R.id.imageView);
    }

    /** The drawable resource that the ImageView with this id shows. */
    static int imageOf(Activity activity, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so tests compare
        // slides and icons by resource.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String latestToastText() {
        // Reads toastTV inside the custom view of the latest toast. It throws a
        // NullPointerException if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTV)).getText().toString();
    }
}

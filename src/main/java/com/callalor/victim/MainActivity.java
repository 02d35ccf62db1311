/*
 * Runs a full-screen landscape intro that steps through four fixed images, each on a one-minute
 * timer or a tap, then shows a name field and lets the user pick an image, crop it with UCrop and
 * open GameActivity. mCurrentIndex is the shared state: displayNextImage advances it, while
 * onImageClick and the intro hint read it to choose between advancing, picking and hinting. The
 * picker result feeds launchUCrop, whose result feeds handleUCropperResult, which passes the
 * cropped Uri and typed name on after the interstitial ad step. onDestroy cancels the timer and
 * pointer fade.
 */
package com.callalor.victim;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableList;
import com.callalor.victim.utils.AdManger;
import com.callalor.victim.utils.HintUtil;
import com.callalor.victim.utils.SharedPreferencesUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    public static final String VICTIM_IMAGE_URL = "victimImageUrl";
    public static final String VICTIM_NAME = "victimName";

    /**
     * Delay in milliseconds before the timer advances to the next image, so one minute.
     */
    private static final int IMAGE_SPEED = 60000;

    /**
     * Shown in this order; once the last entry (index 3) is displayed, the name field appears and
     * later taps open the picker.
     */
    private static final ImmutableList<Integer> preLoadImage = ImmutableList.of(R.drawable.boss, R.drawable.spouse, R.drawable.neighbour, R.drawable.upload);

    /**
     * Created during onCreate on the main thread, so the posted timer and fade runnables run on
     * the UI thread and may touch views.
     */
    private final Handler mHandler = new Handler();
    private int mCurrentIndex;
    private ImageView mImageView;
    private ImageView pointerIV;
    private LinearLayout nameContainer;
    private EditText nameET;
    private Runnable fadePointerRunnable;
    private Runnable nextImageRunnable;
    private ActivityResultLauncher<Intent> imageChooserLauncher;
    private ActivityResultLauncher<Intent> uCropperLauncher;
    private SharedPreferencesUtils preferencesUtils = null;
    private AdManger adManger;
    private HintUtil hintUtil;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_main);
        mImageView = findViewById(R.id.imageView);
        mImageView.setOnClickListener(this::onImageClick);
        nameContainer = findViewById(R.id.nameContainer);
        nameET = findViewById(R.id.nameET);
        Button uploadBtn = findViewById(R.id.uploadBtn);
        uploadBtn.setOnClickListener(this::onUploadButtonClick);
        pointerIV = findViewById(R.id.pointerIV);

        mCurrentIndex = 0;
        // Stays hidden until displayNextImage shows the last image.
        nameContainer.setVisibility(View.INVISIBLE);

        // Must exist before displayNextImage, which reads the intro-hint flag. That first call
        // leaves the index at 1, so it never reaches hintUtil, which is only created below.
        preferencesUtils = new SharedPreferencesUtils(this);

        displayNextImage();

        adManger = new AdManger(this);
        hintUtil = new HintUtil(this);

        // Launchers must be registered before the activity starts, which registering in onCreate
        // ensures.
        imageChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleImageChooserResult);
        uCropperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleUCropperResult);
        // Posting to the decor view holds the hint until the window's views are attached.
        getWindow().getDecorView().post(this::showIntroHint);
    }


    private void showIntroHint() {
        if (preferencesUtils.isIntroHintEnabled()) {
            hintUtil.showLongToast(R.string.intro_click_to_go, R.drawable.pointer_c);
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending advance or fade from touching views of a destroyed activity.
        if (nextImageRunnable != null) {
            mHandler.removeCallbacks(nextImageRunnable);
        }
        if (fadePointerRunnable != null) {
            mHandler.removeCallbacks(fadePointerRunnable);
        }
    }

    /**
     * Shows the image at mCurrentIndex and advances it. Both the timer and taps call this, and
     * each call replaces the pending advance with a new one, so every image gets its full time.
     * Once the index reaches the list size, it does nothing more except the hint check.
     */
    private void displayNextImage() {
        if (mCurrentIndex < preLoadImage.size()) {
            mImageView.setImageResource(preLoadImage.get(mCurrentIndex++));
            if (nextImageRunnable != null) {
                mHandler.removeCallbacks(nextImageRunnable);
            }
            nextImageRunnable = this::displayNextImage;
            mHandler.postDelayed(nextImageRunnable, IMAGE_SPEED); // Set the interval in milliseconds as needed
            pointerIV.setVisibility(View.INVISIBLE);
            if (fadePointerRunnable != null) {
                mHandler.removeCallbacks(fadePointerRunnable);
            }
            // After the fourth image the index becomes 4, equal to the list size, so the name
            // field is shown and no pointer fade is scheduled. The minute timer is still posted,
            // but its later call only repeats the hint check.
            if (mCurrentIndex == preLoadImage.size()) {
                hintUtil.hideCurrentToasts();
                nameContainer.setVisibility(View.VISIBLE);
            } else {
                fadePointerRunnable = this::fadeInPointer;
                mHandler.postDelayed(fadePointerRunnable, 1000);
            }
        }
        // An index of 2 means the second image is on screen.
        if (preferencesUtils.isIntroHintEnabled() && mCurrentIndex == 2) {
            hintUtil.showLongToast(R.string.intro_click_to_go_again, R.drawable.pointer_c);
        }
    }

    private void onImageClick(View v) {
        hintUtil.hideCurrentToasts();
        // Once the second image has been reached, a tap turns the intro-hint flag off, so
        // showIntroHint and the second-image hint stop appearing.
        if (mCurrentIndex >= 2) {
            preferencesUtils.disableIntroHint();
        }
        // With all four images shown, a tap opens the picker instead of advancing.
        if (mCurrentIndex >= preLoadImage.size()) {
            showImagePicDialog();
        } else {
            displayNextImage();
        }
    }

    private void onUploadButtonClick(View v) {
        showImagePicDialog();
    }

    private void showImagePicDialog() {
        chooseImage();
    }

    private void chooseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        imageChooserLauncher.launch(Intent.createChooser(intent, getString(R.string.select_picture)));
    }

    private void handleImageChooserResult(ActivityResult activityResult) {
        // A cancelled pick or a result without data does nothing, leaving the user on this screen.
        if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            Uri uri = activityResult.getData().getData();
            if (uri != null) {
                launchUCrop(uri);
            }
        }
    }

    private void handleUCropperResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            final Uri croppedImageUri = UCrop.getOutput(activityResult.getData());
            // GameActivity starts only from the ad callback, and the name is read at that moment,
            // so edits made while the ad is up are included.
            adManger.showInterstitialAd(() -> {
                Intent gameIntent = new Intent(this, GameActivity.class);
                gameIntent.putExtra(VICTIM_IMAGE_URL, croppedImageUri);
                gameIntent.putExtra(VICTIM_NAME, nameET.getText().toString());
                startActivity(gameIntent);
            });
        }
    }

    private void launchUCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        // The cache file name is fixed, so each crop overwrites the previous output.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "tmp_cropped_image.png")))
                .withOptions(options);

        uCropperLauncher.launch(uCrop.getIntent(this));
    }

    private void fadeInPointer() {
        // Fades from fully transparent to opaque over two seconds; setting VISIBLE keeps the
        // pointer shown after the animation ends.
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(2000);
        pointerIV.startAnimation(anim);
        pointerIV.setVisibility(View.VISIBLE);
    }
}

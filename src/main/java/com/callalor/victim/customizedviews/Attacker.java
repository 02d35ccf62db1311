/*
 * Image view that forwards each tap to SpitManger.spitFromView with itself, and reports whether a
 * point lies near coordinates fixed when it is constructed.
 */
package com.callalor.victim.customizedviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.callalor.victim.utils.SpitManger;

@SuppressLint("ViewConstructor")
public class Attacker extends AppCompatImageView {

    /**
     * Exclusive half-width of the window used by hasIntersection, so a difference of exactly 5
     * does not match.
     */
    private static final int DISTANCE_MARGIN = 5;
    private final SpitManger spitManger;
    /**
     * Given at construction and never changed; hasIntersection compares against these, not the
     * view's layout position.
     */
    private final int x;
    private final int y;

    public Attacker(Context context, SpitManger spitManger, int resource, int x, int y) {
        super(context);
        this.spitManger = spitManger;
        this.setImageResource(resource);
        // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        this.x = x;
        this.y = y;
        this.setOnClickListener(this::onClickListener);
    }

    private void onClickListener(View v) {
        spitManger.spitFromView(this);
    }

    /**
     * True when both coordinates lie strictly within 5 of this view's own. For a view at (100,
     * 50), (104, 53) matches but (104, 300) and (105, 50) do not.
     */
    public boolean hasIntersection(int x, int y) {
        boolean xIntersects = false;
        boolean yIntersects = false;

        if (x < this.x + DISTANCE_MARGIN && x > this.x - DISTANCE_MARGIN) {
            xIntersects = true;
        }
        if (y < this.y + DISTANCE_MARGIN && y > this.y - DISTANCE_MARGIN) {
            yIntersects = true;
        }
        return xIntersects && yIntersects;
    }
}

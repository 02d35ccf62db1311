package com.callalor.victim.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalor.victim.R;

import java.util.ArrayList;
import java.util.List;

/** This class represents a hint util that is used to show some
 * hints to the user of the app. */
public class HintUtil {

    private final Context context;


    // If this a new launch or not
    private final boolean isFirstLaunch;

    public HintUtil(Context context) {

        this.context = context;

        currentToasts = new ArrayList<>();

        isFirstLaunch = false;

    }

    // It holds the current showen toasts by the activity
    private List<Toast> currentToasts;

    /**
     * This method hides the currently shown toasts by the activty*/
    public void hideCurrentToasts(){

        // Removing from the end keeps the remaining indices valid. The list is empty afterwards.
        for (int i = currentToasts.size() - 1; i >= 0; i--) {
            currentToasts.remove(i).cancel();
        }

    }

    /**
     * This methods shows a short toast based on the given text and icon*/
    public void showShortToast(int textID, int iconID){

        showToast(textID, iconID, Toast.LENGTH_SHORT);

    }


    /**
     * This methods shows a long toast based on the given text and icon*/
    public void showLongToast(int textID, int iconID){

        showToast(textID, iconID, Toast.LENGTH_LONG);

    }

    /***
     * This method shows a toast for the given parameters
     *
     * @param textID the ID of the text to show in the toast
     * @param iconID the ID of the icon to show in the toast
     * @param duration the duration of the toast (short or long)*/
    public void showToast(int textID, int iconID, int duration){

        // The toast gets a custom view. It is inflated with no parent, so layout_ attributes on
        // the layout's root are ignored.
        Toast toast = new Toast(context);
        toast.setDuration(duration);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflate the toast's layout then set its shown text and icon
        View toastLayout = layoutInflater.inflate(R.layout.toast_layout, null);
        ((TextView)toastLayout.findViewById(R.id.toastTV)).setText(textID);
        ((ImageView)toastLayout.findViewById(R.id.toastIcon)).setImageResource(iconID);

        // After inflating the toast's layout, show the toast of this view
        toast.setView(toastLayout);
        // Each shown toast is kept until hideCurrentToasts runs, so the list grows with every
        // call, even after the toasts expire.
        toast.show();

        // Add this toast to list of current toasts
        currentToasts.add(toast);

    }


}

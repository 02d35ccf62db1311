// Stand-in for Google's ad service, which can't be had here: an ad error with a message.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return message;
    }
}

/*
 * Inflates the main, game and toast bindings and checks that their fields point at the views the
 * layouts nest, such as a root that doubles as mainContentContainer. It then removes toastTV from
 * an inflated toast layout and checks that binding it again fails with a NullPointerException
 * whose message gives the missing view's full resource name.
 */
package com.callalor.victim.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.callalor.victim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingInflatesItsLayoutAndNamesAViewItLacks() {
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.nameContainer, main.nameET.getParent());
        ActivityGameBinding game = ActivityGameBinding.inflate(inflater);
        assertSame(game.getRoot(), game.mainContentContainer);
        assertSame(game.victimContainer, game.victimImage.getParent());
        ToastLayoutBinding toast = ToastLayoutBinding.inflate(inflater);
        assertSame(toast.getRoot(), toast.toastTV.getParent());

        LinearLayout root = toast.getRoot();
        root.removeView(root.findViewById(R.id.toastTV));
        // bind checks for each required view and throws rather than leaving the field null.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> ToastLayoutBinding.bind(root));
        assertEquals("Missing required view with ID: com.callalor.victim:id/toastTV", missing.getMessage());
    }
}

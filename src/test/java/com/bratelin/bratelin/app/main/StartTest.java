/*
 * Drives the app's first screen through helpers inherited from AppTest: launch, pass, rotate,
 * view, fragment and waitFor.
 */
package com.bratelin.bratelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;

import org.junit.Test;

import java.util.stream.Collectors;

public class StartTest extends AppTest {
    @Test
    public void firstRunShowsTheIntroPagerAfterTheSplash() {
        launch();
        assertNotNull(fragment("login"));
        assertEquals(View.VISIBLE, view(R.id.bottom).getVisibility());
        // Once pass(3000) has run, bottom must be gone and center shown.
        pass(3000);
        assertEquals(View.GONE, view(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.center).getVisibility());
        assertEquals(5, ((ViewPager) view(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aRotationKeepsOneLoginScreenAndItsIntroPictures() {
        launch();
        pass(3000);
        // After a rotation the fragment list must hold a single LoginFragment; classes whose name
        // contains RequestManager are left out of the comparison.
        rotate();
        // The pager's pages belong to the login screen, not to the activity.
        assertEquals("[LoginFragment]", activity.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getClass().getSimpleName()).filter(name -> !name.contains("RequestManager")).collect(Collectors.toList()).toString());
        pass(3000);
        assertEquals(View.VISIBLE, view(R.id.center).getVisibility());
        ImageView picture = view(R.id.image);
        // The picture may be set later, so this waits on the condition instead of asserting at
        // once.
        waitFor("the first picture", () -> picture.getDrawable() != null);
    }
}

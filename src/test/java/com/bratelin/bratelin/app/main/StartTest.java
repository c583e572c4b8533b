package com.bratelin.bratelin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bratelin.bratelin.AppTest;
import com.bratelin.bratelin.R;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void firstRunShowsTheIntroPagerAfterTheSplash() {
        launch();
        assertNotNull(fragment("login"));
        assertEquals(View.VISIBLE, view(R.id.bottom).getVisibility());
        pass(3000);
        assertEquals(View.GONE, view(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.center).getVisibility());
        assertEquals(5, ((ViewPager) view(R.id.view_pager)).getAdapter().getCount());
    }
}

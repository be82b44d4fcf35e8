package com.velbevan.appp.singapore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheSeededMap() {
        MainActivity activity = start();
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Singapore Map", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.map_title)).getText().toString());
    }
}

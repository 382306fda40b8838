/*
 * Opens HandbookActivity with nobody signed in and checks that its WebView loads the handbook
 * image URL and allows pinch zoom without on-screen zoom buttons.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.o284331423.rtr.mvp.view.activitys.HandbookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HandbookTest extends AppTestBase {

    @Test
    public void handbookLoadsItsImageZoomable() {
        WebView web = Robolectric.buildActivity(HandbookActivity.class).setup().get().findViewById(R.id.web_view);
        // The whole URL is compared, query included.
        assertEquals("http://app.example/resource/upload/image/20190505/20190505111132_136.jpg?tdsourcetag=s_pctim_aiomsg",
                shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.supportZoom());
        assertTrue(settings.getBuiltInZoomControls());
        // Built-in zoom gestures are on, but their overlay buttons are hidden.
        assertFalse(settings.getDisplayZoomControls());
    }
}

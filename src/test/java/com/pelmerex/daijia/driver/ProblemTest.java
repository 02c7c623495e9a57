/*
 * Opens the help screen and checks the page URL it loads into its WebView, then fakes a load error
 * through the WebView's client to check that the error panel becomes visible.
 */
package com.pelmerex.daijia.driver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmerex.daijia.driver.app.activities.ProblemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProblemTest extends AppTest {
    @Test
    public void loadsHelpPageAndShowsErrorPanelOnLoadError() {
        ProblemActivity a = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_in_problem);
        View error = a.findViewById(R.id.error_in_problem);
        assertEquals("http://help.example:8071/generationDriveService/views/daijiahtml/qus2.html", shadowOf(web).getLastLoadedUrl());
        // assertNotEquals lets the panel start either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, error.getVisibility());
        // Robolectric's WebView loads no pages, so the error is raised by calling the installed
        // WebViewClient directly.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}

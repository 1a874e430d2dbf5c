/*
 * Robolectric tests of the start screen. Each test launches MainActivity through the package's
 * launcher intent, with the share-link download pointed at a small HTTP server that is started
 * once for the class on a free loopback port. launch() then polls the newsapp preferences until a
 * link is stored, so later checks see the cached value. The tests read the ten language rows, the
 * custom action-bar header, the drawer menu and the intents recorded on the activity's shadow.
 */
package com.zenvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity started from the manifest's launcher intent, its share link served from this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * This is the value stored when the download fails, as asserted after fetching the missing
     * path.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.zenvono";
    /**
     * Row ids in order, where index plus one is the cat_id each row sends: index 0, English, sends
     * "1" and index 9, Telugu, sends "10".
     */
    static final int[] ROWS = { R.id.l_english, R.id.l_hindi, R.id.l_punjabi, R.id.l_urdu, R.id.l_gujarati,
            R.id.l_marathi, R.id.l_malayalam, R.id.l_oriyo, R.id.l_tamil, R.id.l_telugu };
    /**
     * Shared by all tests: started in serveShareLink and stopped in stopServer.
     */
    static HttpServer server;

    @BeforeClass
    public static void serveShareLink() throws Exception {
        // Port 0 lets the system pick a free port, and serverUrl reads the real one back. Backlog
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sharelink.txt", exchange -> {
            // Two lines are served so the tests can show that the app joins them, with the newline
            // dropped, into the single link asserted later.
            final byte[] body = "https://share.example/\nzenvono\n".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent, so the response has a fixed size rather than chunked
            // encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    static String serverUrl(final String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // Starts the launcher activity with its share link at path, and waits for the link's download
    static MainActivity launch(final String path) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving the launcher intent also proves that the manifest names MainActivity as the
        // entry point.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // The URL is set on the instance before setup() runs onCreate, which is where the download
        // must already see it.
        controller.get().shareLinkUrl = serverUrl(path);
        final MainActivity activity = controller.setup().get();
        final SharedPreferences prefs = context.getSharedPreferences("newsapp", 0);
        // Up to 200 waits of 25 ms, about five seconds, because the download completes
        // asynchronously. The loop ends at once if a sharelink is already stored, even one from an
        // earlier launch.
        for (int i = 0; i < 200 && !prefs.contains("sharelink"); i++) {
            Thread.sleep(25);
        }
        return activity;
    }

    /**
     * Unwraps the chooser, checks the plain-text send intent used by every share button, and
     * returns its text.
     */
    static String sharedText(final Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("All India E-NewsPaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void startShowsMenuHeaderAndDrawer() throws Exception {
        final MainActivity activity = launch("/sharelink.txt");
        final StringBuilder rows = new StringBuilder();
        for (final int row : ROWS) {
            rows.append(((TextView)((LinearLayout)activity.findViewById(row)).getChildAt(0)).getText()).append(' ');
        }
        assertEquals("English Hindi Punjabi Urdu Gujarati Marathi Malayalam Oriya Tamil Telugu ", rows.toString());
        final ActionBar actionBar = activity.getSupportActionBar();
        // The mask keeps only these three flags, so the check requires the custom view to be shown
        // with title and home hidden, whatever other options are set.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, actionBar.getDisplayOptions()
                & (ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME));
        final View header = actionBar.getCustomView();
        // On the start screen both back images are hidden and only the share image shows.
        assertEquals(View.GONE, header.findViewById(R.id.imgback).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.img_backheader).getVisibility());
        assertTrue(header.findViewById(R.id.img_shareheader).isShown());
        final Menu menu = ((NavigationView)activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(3, menu.size());
        final String drawer = menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle();
        System.out.println("MainActivity rows: " + rows + "| header: share button | drawer: " + drawer);
        assertEquals("Share Feedback Exit", drawer);
    }

    @Test
    public void shareLinkStoresJoinedLinesOrTheStoreLink() throws Exception {
        launch("/sharelink.txt");
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("newsapp", 0);
        assertEquals("https://share.example/zenvono", prefs.getString("sharelink", null));
        // Cleared because launch stops waiting as soon as any sharelink exists. Without this it
        // would return before the failed download writes its fallback.
        prefs.edit().clear().commit();
        launch("/missing.txt");
        // The server has no context for this path, so it answers 404, and the app stores the
        // fallback link instead.
        assertEquals(STORE_LINK, prefs.getString("sharelink", null));
    }

    @Test
    public void eachRowOpensItsNewspapersAndFinishes() throws Exception {
        for (int i = 0; i < ROWS.length; i++) {
            // Each row gets a new launch because a click finishes the activity.
            final MainActivity activity = launch("/sharelink.txt");
            final View row = activity.findViewById(ROWS[i]);
            row.performClick();
            final Intent next = shadowOf(activity).getNextStartedActivity();
            // Rows at index 1, 4, 5 and 8 (Hindi, Gujarati, Marathi and Tamil) go through
            // FullPageAd; the rest open NewsPaperList directly.
            final boolean throughAd = i == 1 || i == 4 || i == 5 || i == 8;
            assertEquals((throughAd ? FullPageAd.class : NewsPaperList.class).getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("cat_id"));
            // Drawable instances differ, so the source resource ids are compared; the clicked row
            // must now show background_menu.
            assertEquals(shadowOf(activity.getResources().getDrawable(R.drawable.background_menu)).getCreatedFromResId(),
                    shadowOf(row.getBackground()).getCreatedFromResId());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void headerAndDrawerShareTheCachedLink() throws Exception {
        final MainActivity activity = launch("/sharelink.txt");
        activity.getSupportActionBar().getCustomView().findViewById(R.id.img_shareheader).performClick();
        assertEquals("https://share.example/zenvono", sharedText(shadowOf(activity).getNextStartedActivity()));
        ((NavigationView)activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals("https://share.example/zenvono", sharedText(shadowOf(activity).getNextStartedActivity()));
        // Sharing keeps the start screen open, unlike the row, feedback and exit actions.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerFeedbackAndExit() throws Exception {
        MainActivity activity = launch("/sharelink.txt");
        ((NavigationView)activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals(ContactUs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = launch("/sharelink.txt");
        ((NavigationView)activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerElseFinishes() throws Exception {
        final MainActivity activity = launch("/sharelink.txt");
        final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(8388611, false);
        // Idling the main looper lets the opening settle before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(8388611));
        // The first back press only starts closing the drawer.
        activity.onBackPressed();
        // No frames are drawn here: run the drawer's closing slide as drawing would
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(8388611));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

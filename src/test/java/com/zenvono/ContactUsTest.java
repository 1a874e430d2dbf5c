/*
 * Robolectric tests that drive ContactUs through its views and read back what happened. Rejected
 * input shows up as the latest toast, and mail, share and navigation show up as the shadow's next
 * started intent. open() returns a fully resumed activity, and send() fills both fields before
 * clicking send, so each assertion reflects exactly one click. The last test starts FullPageAd
 * directly to check that it hands cat_id on to NewsPaperList.
 */
package com.zenvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest
{
    static ContactUs open() {
        // setup() runs the whole start-up lifecycle through resume, so the views exist and their
        // click listeners are set.
        return Robolectric.buildActivity(ContactUs.class).setup().get();
    }

    static void send(final ContactUs activity, final String subject, final String message) {
        ((EditText)activity.findViewById(R.id.ed_subject)).setText(subject);
        ((EditText)activity.findViewById(R.id.ed_msg)).setText(message);
        // performClick calls the button's listener synchronously, so its toast or started intent
        // is visible right after.
        activity.findViewById(R.id.btnsend).performClick();
    }

    @Test
    public void sendAsksForSubjectMessageAndSomeWords() {
        final ContactUs activity = open();
        send(activity, "", "Hello there");
        assertEquals("Enter Subject", ShadowToast.getTextOfLatestToast());
        send(activity, "Hi", "");
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        // "Hi!" is non-empty yet still rejected, so a further rule applies beyond both fields
        // being filled.
        send(activity, "Hi", "Hi!");
        assertEquals("Please write some words", ShadowToast.getTextOfLatestToast());
        // None of the three rejected sends started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendClearsTheFormAndOpensAMailChooser() {
        final ContactUs activity = open();
        send(activity, "News & views", "Add more papers");
        // A successful send leaves both fields empty.
        assertEquals("", ((EditText)activity.findViewById(R.id.ed_subject)).getText().toString());
        assertEquals("", ((EditText)activity.findViewById(R.id.ed_msg)).getText().toString());
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent arrives wrapped in a chooser, with the real intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The URI carries an empty cc and a percent-encoded subject and body: spaces become %20
        // and the ampersand becomes %26, so "News & views" cannot split the query string.
        assertEquals("mailto:contact@mail.example?cc=&subject=News%20%26%20views&body=Add%20more%20papers", mail.getDataString());
    }

    @Test
    public void shareButtonSharesTheCachedLink() {
        // The link is seeded in the newsapp preferences before launch, so sharing uses the cached
        // value with no download involved.
        RuntimeEnvironment.getApplication().getSharedPreferences("newsapp", 0).edit().putString("sharelink", "https://share.example/zenvono").commit();
        final ContactUs activity = open();
        activity.findViewById(R.id.img_shareheader).performClick();
        assertEquals("https://share.example/zenvono", MainActivityTest.sharedText(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void headerBackOpensNewsPaperListAndBackKeyMainActivity() {
        ContactUs activity = open();
        activity.findViewById(R.id.img_backheader).performClick();
        assertEquals(NewsPaperList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The header's back image goes to NewsPaperList, not the start screen, and finishes
        // ContactUs.
        assertTrue(activity.isFinishing());
        // A fresh activity is opened because the first one is already finishing.
        activity = open();
        activity.onBackPressed();
        // The system back key instead returns to MainActivity, and it also finishes the activity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullPageAdForwardsCatIdAndFinishes() {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPageAd.class).putExtra("cat_id", "5");
        // Only create() runs, so the forward and the finish must already happen inside onCreate.
        final FullPageAd activity = Robolectric.buildActivity(FullPageAd.class, intent).create().get();
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPaperList.class.getName(), next.getComponent().getClassName());
        // cat_id passes through unchanged as a string.
        assertEquals("5", next.getStringExtra("cat_id"));
        assertTrue(activity.isFinishing());
    }
}

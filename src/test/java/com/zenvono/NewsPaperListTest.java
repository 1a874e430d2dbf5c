/*
 * shown() starts NewsPaperList with an optional cat_id and returns the adapter's items, each
 * followed by a semicolon, so an empty list gives an empty string. The tests cover the first and
 * last cat_id and the case with no extra.
 */
package com.zenvono;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsPaperListTest
{
    static String shown(final String catId) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPaperList.class);
        // For null the extra is left out entirely rather than stored as a null value.
        if (catId != null) {
            intent.putExtra("cat_id", catId);
        }
        final NewsPaperList activity = Robolectric.buildActivity(NewsPaperList.class, intent).setup().get();
        final ListAdapter adapter = ((ListView)activity.findViewById(R.id.list)).getAdapter();
        final StringBuilder papers = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            papers.append(adapter.getItem(i)).append(';');
        }
        return papers.toString();
    }

    @Test
    public void listsTheNewspapersOfTheLanguage() {
        assertEquals("The Times of India;The Hindu;Hindustan Times;The Indian Express;", shown("1"));
        // "10" checks that a two-digit name resolves as well as a single digit.
        assertEquals("Eenadu;Sakshi;Andhra Jyothy;", shown("10"));
    }

    @Test
    public void withoutCatIdTheListIsEmpty() {
        assertEquals("", shown(null));
    }
}

/*
 * Builds a resource name from the intent's cat_id and resolves it to a string array at runtime. A
 * plain ArrayAdapter then shows each entry as one row of the layout's list view.
 */
package com.zenvono;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the newspapers of the language that cat_id names ("1" to "10", in MainActivity's row
 * order). Without a cat_id the list is empty.
 */
public class NewsPaperList extends Activity
{
    ListView listView;
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_news_paper_list);
        this.listView = (ListView)this.findViewById(R.id.list);
        // The arrays are named papers_1 to papers_10 in res/values/arrays.xml.
        final int arrayId = this.getResources().getIdentifier("papers_" + this.getIntent().getStringExtra("cat_id"), "array", this.getPackageName());
        // getIdentifier returns 0 when no array has that name. A missing extra concatenates as
        // "papers_null", which matches nothing, so the adapter gets an empty array and
        // getStringArray is never called.
        final String[] papers = (arrayId == 0) ? new String[0] : this.getResources().getStringArray(arrayId);
        this.listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, papers));
    }
}

/*
 * Pass-through screen: on creation it forwards the "cat_id" extra it received to NewsPaperList
 * with a forward slide and finishes, and onResume finishes it as well, so it does not stay on the
 * back stack.
 */
package com.zenvono;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FullPageAd extends Activity
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_fullpage_ad);
        final Intent intent = new Intent(this.getApplicationContext(), NewsPaperList.class);
        // A missing extra is passed on as null.
        intent.putExtra("cat_id", this.getIntent().getStringExtra("cat_id"));
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        this.finish();
    }
    
    @Override
    protected void onResume() {
        this.finish();
        super.onResume();
    }
}

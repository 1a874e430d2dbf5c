/*
 * Home screen with ten language tiles, each opening the newspaper list with a fixed "cat_id"
 * string from "1" to "10"; tiles 2, 5, 6 and 9 go through FullPageAd, which forwards the id, and
 * the rest go straight to NewsPaperList with a slide. A navigation drawer offers share, feedback
 * (ContactUs) and exit, and the toolbar carries a custom header that shows only a share button. On
 * each creation a background task downloads the share link text into the "newsapp" preferences
 * under "sharelink"; every share action here and in ContactUs reads that key with the store link
 * as default, so sharing works before the download ends or after it fails.
 */
package com.zenvono;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvono.custom.ActivityHelper;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    LinearLayout englishLayout;
    LinearLayout hindiLayout;
    LinearLayout punjabiLayout;
    LinearLayout urduLayout;
    LinearLayout gujaratiLayout;
    LinearLayout marathiLayout;
    LinearLayout malayalamLayout;
    LinearLayout oriyaLayout;
    LinearLayout tamilLayout;
    LinearLayout teluguLayout;
    /**
     * Both are assigned in onCreate before FetchShareLinkTask is executed, and the task writes
     * through editor, so that order must be kept.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * The address the background task reads the share link text from.
     */
    public String shareLinkUrl;
    public URL shareUrl;
    /**
     * Starts as "" so the task's += joining begins from an empty string rather than "null".
     */
    public String shareLink;
    
    public MainActivity() {
        this.shareLinkUrl = "http://www.newsapp.example/AllIndiaENewsPaper/sharelink.txt";
        this.shareLink = "";
    }
    
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_share) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "All India E-NewsPaper");
            intent.putExtra(Intent.EXTRA_TEXT, MainActivity.prefs.getString("sharelink", "https://play.google.com/store/apps/details?id=com.zenvono"));
            this.startActivity(Intent.createChooser(intent, "Choose"));
        }
        else if (itemId == R.id.nav_feedback) {
            this.startActivity(new Intent(this, ContactUs.class));
            this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            // With this screen finished, ContactUs comes back by starting a new MainActivity from
            // its back key.
            this.finish();
        }
        else if (itemId == R.id.nav_exit) {
            this.finish();
        }
        ((DrawerLayout)this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }
    
    @Override
    public void onBackPressed() {
        final DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }
    
    @Override
    @SuppressLint({ "CommitPrefEdits" })
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, which would otherwise return null.
        this.setContentView(R.layout.activity_main);
        MainActivity.prefs = this.getSharedPreferences("newsapp", MODE_PRIVATE);
        // The editor is shared with FetchShareLinkTask, which commits it; the CommitPrefEdits
        // suppression covers commit happening there instead of here.
        MainActivity.editor = MainActivity.prefs.edit();
        ActivityHelper.applyTheme(this);
        this.englishLayout = (LinearLayout)this.findViewById(R.id.l_english);
        this.hindiLayout = (LinearLayout)this.findViewById(R.id.l_hindi);
        this.punjabiLayout = (LinearLayout)this.findViewById(R.id.l_punjabi);
        this.urduLayout = (LinearLayout)this.findViewById(R.id.l_urdu);
        this.gujaratiLayout = (LinearLayout)this.findViewById(R.id.l_gujarati);
        this.marathiLayout = (LinearLayout)this.findViewById(R.id.l_marathi);
        this.malayalamLayout = (LinearLayout)this.findViewById(R.id.l_malayalam);
        this.oriyaLayout = (LinearLayout)this.findViewById(R.id.l_oriyo);
        this.tamilLayout = (LinearLayout)this.findViewById(R.id.l_tamil);
        this.teluguLayout = (LinearLayout)this.findViewById(R.id.l_telugu);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        // Registering the toolbar is what makes getSupportActionBar() below return a bar rather
        // than null.
        this.setSupportActionBar(toolbar);
        final DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState() sets that icon to
        // match whether the drawer is open or closed.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Runs off the main thread; its result reaches the share buttons only through the stored
        // preference.
        new FetchShareLinkTask().execute();
        final ActionBar actionBar = this.getSupportActionBar();
        // Home and title are hidden so only the custom header set below fills the bar.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // Inflated with no parent; it is attached when setCustomView installs it.
        final View header = LayoutInflater.from(this).inflate(R.layout.custom_header, null);
        final ImageView backButton = (ImageView)header.findViewById(R.id.img_backheader);
        final ImageView shareButton = (ImageView)header.findViewById(R.id.img_shareheader);
        ((LinearLayout)header.findViewById(R.id.imgback)).setVisibility(View.GONE);
        // The back container and arrow are both hidden, leaving only the share button in this
        // header.
        backButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "All India E-NewsPaper");
                intent.putExtra(Intent.EXTRA_TEXT, MainActivity.prefs.getString("sharelink", "https://play.google.com/store/apps/details?id=com.zenvono"));
                MainActivity.this.startActivity(Intent.createChooser(intent, "Choose"));
            }
        });
        actionBar.setCustomView(header);
        // Without this flag the custom view set above is not shown.
        actionBar.setDisplayShowCustomEnabled(true);
        ((NavigationView)this.findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Each tile handler follows one pattern: give the tile the menu background as press
        // feedback, start the target with its cat_id, then finish() so the home screen leaves the
        // back stack.
        this.englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.englishLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "1");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
        this.hindiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.hindiLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                // No animation is set for the FullPageAd tiles; FullPageAd applies the forward
                // slide itself when it moves on to NewsPaperList.
                final Intent intent = new Intent(MainActivity.this, FullPageAd.class);
                intent.putExtra("cat_id", "2");
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        this.punjabiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.punjabiLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "3");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
        this.urduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.urduLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "4");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
        this.gujaratiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.gujaratiLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, FullPageAd.class);
                intent.putExtra("cat_id", "5");
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        this.marathiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.marathiLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, FullPageAd.class);
                intent.putExtra("cat_id", "6");
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        this.malayalamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.malayalamLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "7");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
        this.oriyaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.oriyaLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "8");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
        this.tamilLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.tamilLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, FullPageAd.class);
                intent.putExtra("cat_id", "9");
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        this.teluguLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MainActivity.this.teluguLayout.setBackground(MainActivity.this.getResources().getDrawable(R.drawable.background_menu));
                final Intent intent = new Intent(MainActivity.this, NewsPaperList.class);
                intent.putExtra("cat_id", "10");
                MainActivity.this.startActivity(intent);
                MainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                MainActivity.this.finish();
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
    
    // Downloads the share link text and caches it in preferences, with a store link as fallback
    @SuppressLint({ "StaticFieldLeak" })
    class FetchShareLinkTask extends AsyncTask<String, String, String>
    {
        // Reads the whole response into shareLink and commits it under "sharelink"; any exception,
        // from building the URL to a failed or dropped read, instead commits the store link.
        // commit() writes synchronously, which does not stall the screen because doInBackground
        // runs on a worker thread.
        @Override
        protected String doInBackground(final String... array) {
            try {
                MainActivity.this.shareUrl = new URL(MainActivity.this.shareLinkUrl);
                // try-with-resources closes the reader, and the stream under it, whether or not
                // reading fails.
                try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MainActivity.this.shareUrl.openStream()))) {
                    String readLine;
                    while ((readLine = bufferedReader.readLine()) != null) {
                        // readLine() strips line terminators and the lines are joined with nothing
                        // between them, so a body "abc\n" gives "abc" and "ab\ncd" gives "abcd".
                        MainActivity.this.shareLink += readLine;
                    }
                }
                MainActivity.editor.putString("sharelink", MainActivity.this.shareLink);
                MainActivity.editor.commit();
            }
            catch (Exception ex) {
                MainActivity.editor.putString("sharelink", "https://play.google.com/store/apps/details?id=com.zenvono");
                MainActivity.editor.commit();
                ex.printStackTrace();
            }
            return MainActivity.this.shareLink;
        }
    }
}

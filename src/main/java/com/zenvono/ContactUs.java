/*
 * Feedback screen: the send button checks the subject and message fields, percent-encodes both
 * into a mailto URI and offers it to mail apps through a chooser. The header share button sends a
 * plain-text share link read from the "newsapp" preferences, where MainActivity's background task
 * caches it. The system back key returns to MainActivity and the header back arrow to
 * NewsPaperList, each with a reverse slide and finish() so this screen leaves the back stack.
 */
package com.zenvono;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvono.custom.ActivityHelper;
import com.zenvono.custom.MessageListener;

public class ContactUs extends Activity implements MessageListener
{
    /**
     * Static, so it holds the preferences from the latest onCreate; the share handler can rely on
     * it because onCreate assigns it before any listener is attached.
     */
    public static SharedPreferences prefs;
    LinearLayout layout;
    Button sendButton;
    ImageView backButton;
    ImageView shareButton;
    EditText messageField;
    EditText subjectField;
    MessageListener callback;
    
    @Override
    public void showMessage(final String message, final int n) {
        Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onBackPressed() {
        // A fresh MainActivity is started rather than popping the stack, because MainActivity
        // finish()es itself when its drawer opens this screen, so nothing lies beneath to return
        // to.
        this.startActivity(new Intent(this, MainActivity.class));
        this.overridePendingTransition(R.anim.left_out_back, R.anim.right_in_back);
        this.finish();
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_contact_us);
        this.callback = this;
        ContactUs.prefs = this.getSharedPreferences("newsapp", MODE_PRIVATE);
        ActivityHelper.setupWindow(this);
        ActivityHelper.applyTheme(this);
        this.layout = (LinearLayout)this.findViewById(R.id.linout);
        this.messageField = (EditText)this.findViewById(R.id.ed_msg);
        this.subjectField = (EditText)this.findViewById(R.id.ed_subject);
        this.sendButton = (Button)this.findViewById(R.id.btnsend);
        this.backButton = (ImageView)this.findViewById(R.id.img_backheader);
        this.shareButton = (ImageView)this.findViewById(R.id.img_shareheader);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(ContactUs.this, NewsPaperList.class);
                ContactUs.this.startActivity(intent);
                ContactUs.this.overridePendingTransition(R.anim.left_out_back, R.anim.right_in_back);
                ContactUs.this.finish();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "All India E-NewsPaper");
                // The store link is the same default every share button uses, covering the time
                // before the fetch task has first written "sharelink".
                intent.putExtra(Intent.EXTRA_TEXT, ContactUs.prefs.getString("sharelink", "https://play.google.com/store/apps/details?id=com.zenvono"));
                ContactUs.this.startActivity(Intent.createChooser(intent, "Choose"));
            }
        });
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // isEmpty() checks the raw text, so a subject of only spaces passes.
                if (ContactUs.this.subjectField.getText().toString().isEmpty()) {
                    Toast.makeText(ContactUs.this.getApplicationContext(), "Enter Subject", Toast.LENGTH_SHORT).show();
                }
                else if (ContactUs.this.messageField.getText().toString().isEmpty()) {
                    Toast.makeText(ContactUs.this.getApplicationContext(), "Enter Message", Toast.LENGTH_SHORT).show();
                }
                else if (ContactUs.this.messageField.getText().toString().length() > 3) {
                    // Uri.encode percent-encodes the user text so spaces, '&' or '=' cannot split
                    // the query into extra parameters; a subject "A & B" becomes "A%20%26%20B".
                    final String mailto = "mailto:contact@mail.example?cc=&subject=" + Uri.encode(ContactUs.this.subjectField.getText().toString()) + "&body=" + Uri.encode(ContactUs.this.messageField.getText().toString());
                    // Both fields are cleared before the launch, so they are empty on return even
                    // if no mail client was found.
                    ContactUs.this.subjectField.setText("");
                    ContactUs.this.messageField.setText("");
                    // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme.
                    final Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(mailto));
                    try {
                        ContactUs.this.startActivity(Intent.createChooser(intent, "Send mail..."));
                    }
                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(ContactUs.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(ContactUs.this.getApplicationContext(), "Please write some words", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Reads a post link from the text field and, on each tap of the download button, hands it to
 * FbHomeFragment.saveFromPage with this activity as the context.
 */
package com.pelmelin.videodownloader.hdvideo.free.instapost;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.facebook.FbFragment.FbHomeFragment;

/**
 * Saves the photo or video of an Instagram post link into the download folder.
 */
public class InstaMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_activity_main);
        final EditText edt_link = findViewById(R.id.edt_link);
        // The field is read inside the listener, so each tap sends the text as it stands at that
        // moment rather than as it was in onCreate.
        findViewById(R.id.btn_download).setOnClickListener(v ->
                FbHomeFragment.saveFromPage(this, edt_link.getText().toString(), true, null));
    }
}

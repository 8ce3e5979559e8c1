/*
 * Hosts one fragment container and swaps in a fresh FbHomeFragment at creation and on each tap of
 * the refresh layout. On creation it asks for storage read and write permission when either is
 * missing on API 23 and above. It then checks connectivity: when connected it makes a download
 * folder on external storage, otherwise it shows a no-internet dialog. The downloaded-videos
 * layout also reports clicks here, but onClick acts only on the refresh id. Every onResume shows
 * the main layout and turns off the action bar's home and up button.
 */
package com.pelmelin.videodownloader.hdvideo.free.facebook.FbActivity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.facebook.FbFragment.FbHomeFragment;

import java.io.File;

public class Fabmainactivity extends AppCompatActivity implements View.OnClickListener {

    long back_pressed;
    FrameLayout main_frm;
    LinearLayout frm_serch, frm_videolist;
    private RelativeLayout mRelativeHomeLayout;
    Toolbar toolbar;
    /**
     * Result of checkNetwork taken once in onCreate; it decides between making the folder and
     * showing the dialog.
     */
    private boolean networkCheck;
    /**
     * True from onCreate until the first onResume clears it.
     */
    boolean firstResume;
    private LinearLayout lay_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_activity_main);
        // The request runs without waiting for the user's answer, so the folder code below runs
        // before permission may be granted; 10 is the request code a result callback would see.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                    10);
        }

        mRelativeHomeLayout = findViewById(R.id.homeLayout);
        main_frm = findViewById(R.id.main_frm);
        frm_serch = findViewById(R.id.lay_refresh);
        frm_serch.setOnClickListener(this);
        frm_videolist = findViewById(R.id.lay_downloaded);
        frm_videolist.setOnClickListener(this);
        // The container is still empty here, so callFragment adds no back stack entry for this
        // first fragment.
        callFragment(new FbHomeFragment(), "search");
        networkCheck = false;
        firstResume = true;
        networkCheck = checkNetwork();
        if (networkCheck) {

            // Builds the external storage root plus "AllVideodownloader" with a trailing
            // separator.
            String fileName = Environment.getExternalStorageDirectory() + File.separator + "AllVideodownloader" + File.separator;
            Boolean isDirectoryCreated = new File(fileName).exists();

            if (!isDirectoryCreated) {
                // mkdir makes only this last level, which is enough because its parent is the
                // storage root.
                new File(fileName).mkdir();
            }

        } else {
            showInternetDialog();
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on every resume and forced visible each time the activity comes back.
        lay_main = findViewById(R.id.lay_main);
        lay_main.setVisibility(View.VISIBLE);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setHomeButtonEnabled(false);

        if (firstResume) {
            firstResume = false;
        }
    }

    /**
     * Returns true with no permission to read network state. Returns false with no active network.
     * Otherwise it is connected only for Wi-Fi or mobile networks; any other network type, such as
     * Ethernet, yields false.
     */
    public boolean checkNetwork() {
        // Without permission to read the network state, assume a connection.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }
        boolean isConnected = false;
        int activeNetworkType = activeNetwork.getType();
        // For example, a connected Wi-Fi network gives true, while a mobile network still
        // connecting gives false.
        if (activeNetworkType == ConnectivityManager.TYPE_WIFI || activeNetworkType ==
                ConnectivityManager.TYPE_MOBILE) {
            isConnected = activeNetwork.isConnected();
        }

        return isConnected;
    }

    public void showInternetDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        // Cancelable, and its only button just dismisses it, so nothing retries the network check.
        mBuilder.setCancelable(true);
        mBuilder.setTitle(getResources().getString(com.wang.avi.R.string.app_name));
        mBuilder.setMessage(getResources().getString(R.string.dialog_no_internet))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }


    @Override
    public void onClick(View v) {
        // Only the refresh id is handled; a tap on the downloaded layout reaches the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.lay_refresh: {

                callFragment(new FbHomeFragment(), "search");

                break;
            }

            default:
                break;

        }


    }

    /**
     * Every call but the first adds a back stack entry, so repeated refresh taps stack copies of
     * the fragment that Back pops one at a time, and Back from the first one leaves.
     */
    private void callFragment(FbHomeFragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_frm, fragment, tag);
        if (getSupportFragmentManager().findFragmentById(R.id.main_frm) != null) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();

    }

    /**
     * Reports failure as false instead of throwing when no activity can handle the intent.
     */
    public boolean MyStartActivity(Intent i) {
        try {
            startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


}

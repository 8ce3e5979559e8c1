/*
 * Lists video file paths in a RecyclerView, showing each file's name and a Glide thumbnail loaded
 * from the path. Tapping a row opens the path with a video/mp4 view intent. The share button scans
 * the file with MediaScannerConnection and offers the resulting URI through a chooser. The delete
 * button asks for confirmation, deletes the file and removes its path from the list. The
 * constructor keeps the caller's list object itself, so removals here also change the caller's
 * list.
 */
package com.pelmelin.videodownloader.hdvideo.free.facebook.FbAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.pelmelin.videodownloader.hdvideo.free.facebook.helper.Helper;

import java.io.File;
import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    Context mContext;
    /**
     * The empty list made here is replaced by the constructor argument.
     */
    ArrayList<String> iconShow = new ArrayList<>();

    public RecyclerViewAdapter(Context c, ArrayList<String> arrayList) {

        this.mContext = c;
        iconShow = arrayList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fb_cell_recycleview, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        File file = new File(iconShow.get(position));
        holder.txtTitle.setText(file.getName());
        holder.mRelativeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; the full rebind after a delete
                // refreshes these captured positions.
                shareVideo(Helper.app_name + " Created By : " + Helper.app_link, iconShow.get(position));

            }
        });
        holder.mRelativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(position);
            }
        });
        // The launcher icon stands in until Glide finishes loading the frame from the file path.
        Glide.with(mContext).load(iconShow.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imgIcon);

        System.gc();
    }

    @Override
    public int getItemCount() {
        return iconShow.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtTitle;
        public ImageView imgIcon;
        public RelativeLayout mRelativeShare, mRelativeDelete;

        public MyViewHolder(View view) {
            super(view);

            imgIcon = view.findViewById(R.id.imgIcon);
            mRelativeDelete = view.findViewById(R.id.rel_delete);
            mRelativeShare = view.findViewById(R.id.rel_share);
            txtTitle = view.findViewById(R.id.txtTitle);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the position at click time, unlike the share and delete listeners, which
            // capture it at bind.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(iconShow.get(getAdapterPosition())));

            // Sets data and type together, since setting the type alone would clear the data given
            // above.
            intent.setDataAndType(Uri.parse(iconShow.get(getAdapterPosition())), "video/mp4");
            mContext.startActivity(intent);
        }


    }

    public void shareVideo(final String title, String path) {
        final String way[] = {path};

        // Scanning first gives a media-store URI in the callback, which is then sent as the stream
        // instead of the raw path.
        MediaScannerConnection.scanFile(mContext, way, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Replaces the EXTRA_TEXT put just above, so the shared text ends up being
                // Helper.app_link alone.
                shareIntent.putExtra(Intent.EXTRA_TEXT, Helper.app_link);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }

        });


    }

    public void showDeleteDialog(final int pos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // Not cancelable, so the user must answer yes or no to close it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(mContext.getString(R.string.delete_text)).setPositiveButton(mContext.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(iconShow.get(pos));
                if (file.exists()) {
                    // The delete result is ignored, so the path leaves the list even if the file
                    // was already gone or could not be removed.
                    file.delete();
                }
                iconShow.remove(pos);
                // Rebinds every row instead of notifying one removal, which also refreshes the
                // positions the row listeners captured.
                notifyDataSetChanged();
                // For example, deleting the only remaining entry leaves a size of 0 and shows the
                // no-video toast.
                if (iconShow.size() == 0) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_video_available), Toast.LENGTH_SHORT).show();

                }
            }
        }).setNegativeButton(mContext.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

}

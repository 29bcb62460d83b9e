/*
 * Shows the saved videos held in FileScanner.videos in a two-column grid. A tap hands the whole
 * list to DownPlayer through shared preferences, together with the tapped index. onCreateView
 * scans only when that static list is empty, then wraps the same list in a VideoAdapter. The
 * recycler and adapter are published in AdConfig, so code elsewhere that edits FileScanner.videos
 * can notify this adapter and see the grid follow.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrira.likeevideostatus.Down.DownPlayer;
import com.lanrira.likeevideostatus.R;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of FileScanner.videos. A tap saves the list under "video_array" and opens DownPlayer at
 * that video.
 */
public class VideoImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_image_fragment, container, false);

        // Stored in AdConfig so DeleteClickListener can refresh the same recycler and adapter
        // after a delete.
        AdConfig.videoRecycler = view.findViewById(R.id.videoImageRecyclerView);
        AdConfig.videoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Scanning only on an empty list reuses earlier results. Example: after a scan found three
        // videos, a fourth saved later is not listed until FileScanner.videos is cleared and this
        // view is created again.
        if (FileScanner.videos.isEmpty()) {
            FileScanner.scanFiles();
        }
        // The adapter keeps a reference to the static list itself. Removing a file from
        // FileScanner.videos and notifying AdConfig.videoAdapter therefore updates this grid.
        AdConfig.videoAdapter = new VideoAdapter(FileScanner.videos, getContext());
        AdConfig.videoRecycler.setAdapter(AdConfig.videoAdapter);

        return view;
    }

    /**
     * Binds each File to a thumbnail and a name in the image_adapter item layout, which is shared
     * with the image grid.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public ArrayList<File> files;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView thumbnail;
            public RelativeLayout itemLayout;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.vvr);
                this.itemLayout = view.findViewById(R.id.item);
                this.nameText = view.findViewById(R.id.name);
                // The shared item layout's menu button has no action for videos.
                view.findViewById(R.id.more).setVisibility(View.GONE);
            }
        }

        public VideoAdapter(ArrayList<File> files, Context context) {
            this.context = context;
            this.files = files;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the adapter's context. attachToRoot is false because the RecyclerView
            // adds the row itself.
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.image_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // Glide loads a frame from the video path as the thumbnail and centre-crops it to fill
            // the view.
            Glide.with(context).load(files.get(position).getPath()).centerCrop().into(holder.thumbnail);
            holder.nameText.setText(files.get(position).getName());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DownPlayer reads the list back from "video_array" and starts at "pos".
                    SharedPreferences pref = context.getSharedPreferences("video_array", Context.MODE_PRIVATE);
                    // The whole list is serialised with Gson, not just the tapped file, so the
                    // player can page through every video. With three files and a tap on the
                    // second, all three are stored and pos is 1.
                    pref.edit().putString("video_array", new Gson().toJson(files)).apply();
                    Intent intent = new Intent(context, DownPlayer.class);
                    // pos indexes into the stored list, and NAME carries the tapped file's name
                    // alongside it.
                    intent.putExtra("pos", position);
                    intent.putExtra("NAME", files.get(position).getName());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the live list size, so the count drops to zero once every video is removed
            // from FileScanner.videos.
            return files.size();
        }
    }
}

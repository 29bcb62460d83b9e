/*
 * Handles the popup menu of a gallery image row, for the file index captured when the row was
 * bound. Delete asks for confirmation, removes the file, rescans storage and refreshes the grid
 * through the adapter and RecyclerView kept in AdConfig. Open launches the image viewer with the
 * same extras as a row tap. Share sends the file through a FileProvider URI along with promotional
 * text. Handled items return true and any other item returns false.
 */
package app.ads2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.gallery.core.AdConfig;
import app.gallery.core.FileScanner;

import com.lanrira.likeevideostatus.Down.DownImageView;
import com.lanrira.likeevideostatus.R;

public class ImageMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Index into the file list, already adjusted past the ad row by the adapter.
     */
    public final int position;
    public final GalleryFragment.ImageAdapter adapter;

    public ImageMenuClickListener(GalleryFragment.ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
                builder.setMessage("Do you want to delete this file??");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is deleted through FileScanner.images, then the rescan rebuilds
                        // both lists from disk, so every file after the deleted one moves down one
                        // index.
                        FileScanner.images.get(position).delete();
                        FileScanner.scanFiles();
                        adapter.files = FileScanner.images;
                        // getItemCount is recomputed on refresh, so the ad row disappears once the
                        // file count drops to adPosition.
                        AdConfig.imageAdapter.notifyDataSetChanged();
                        AdConfig.imageRecycler.setAdapter(AdConfig.imageAdapter);
                        Toast.makeText(adapter.context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.open:
                Intent openImageIntent = new Intent(this.adapter.context, DownImageView.class);
                openImageIntent.putExtra("pos", this.position);
                openImageIntent.putExtra("img", this.adapter.files.get(this.position).toString());
                Log.e("position", "adapter" + this.position);
                this.adapter.context.startActivity(openImageIntent);
                break;

            case R.id.share:
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app, otherwise getUriForFile throws.
                Uri mUri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName() + ".provider", adapter.files.get(position));

                String shareApp = "\nTry this awesome application for Video Status Download " + "Click the link to Download now :-\n\n" + "\"" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, shareApp);
                share.putExtra(Intent.EXTRA_STREAM, mUri);
                // The stream carries the image and EXTRA_TEXT carries the store text, and the
                // chooser lets the user pick the receiving app.
                adapter.context.startActivity(Intent.createChooser(share, "Share using"));
                break;

            default:
                return false;
        }
        return true;
    }


}

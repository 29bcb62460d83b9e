/*
 * Wires the two buttons of the settings page. Share App builds a plain-text send intent whose body
 * links to this app's store listing by package name, and shows it through a chooser. Rate Us shows
 * a RatingDialog built on the host activity. Both handlers call getActivity() or getResources()
 * only when tapped, so they depend on the fragment still being attached at that moment.
 */
package app.telnenor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanrira.likeevideostatus.R;

import app.gallery.core.RatingDialog;

/**
 * The "Setting" page of MainActivity: Share App sends the store link through the same chooser as
 * HomeActivity, and Rate Us opens the RatingDialog.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The package name is read from the host activity at click time, so the link
                // always carries the id of the installed package.
                String shareBody = "\nBest Video Status App Download Now\n\nhttps://play.google.com/store/apps/details?id="+getActivity().getPackageName()+"\n\n";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // The chooser lists every app that accepts text/plain. The subject line carries
                // the app name from resources.
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });
        view.findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the activity rather than the fragment, since a Dialog
                // needs an activity's window to show in.
                new RatingDialog(getActivity()).show();
            }
        });
        return view;
    }
}

/*
 * Updates the main screen's toolbar title and tab icons whenever the ViewPager selects a page.
 * Only onPageSelected does any work: pages 0 to 3 each get their own title and highlighted icon,
 * and the search icon is then hidden.
 */
package app.ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanrira.likeevideostatus.Activity.MainActivity;
import com.lanrira.likeevideostatus.R;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        // In every branch updateTabIcons runs before the page's own icon drawable is set, so that
        // drawable is the last one applied.
        if (position == 0) {
            this.activity.updateTabIcons();
            this.activity.toolbar.setTitle("Videos");
            this.activity.homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));

        } else if (position == 1) {
            this.activity.updateTabIcons();
            this.activity.toolbar.setTitle("WhatsApp Status");
            this.activity.whatsappIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.whatsapp));

        } else if (position == 2) {
            this.activity.toolbar.setTitle("My Download");
            this.activity.updateTabIcons();
            this.activity.downloadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.download));

        } else if (position == 3) {
            this.activity.toolbar.setTitle("Setting");
            this.activity.updateTabIcons();
            this.activity.settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.settings));
        } else {
            // Any other position returns early, leaving the title and searchIcon as they were.
            return;
        }
        // The search icon is hidden for all four handled pages.
        this.activity.searchIcon.setVisibility(View.GONE);

    }

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;

    }
}

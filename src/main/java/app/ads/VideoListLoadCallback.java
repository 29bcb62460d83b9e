package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Model.Datum;
import com.lanrira.likeevideostatus.Model.VideoList;

import java.util.Collections;
import java.util.List;

/**
 * Appends a fetched page of videos to MainPlayer.videoList and notifies the adapter. isFirstPage
 * chooses between a full refresh and a range notification.
 */
public class VideoListLoadCallback implements retrofit2.Callback<VideoList> {

    public final MainPlayer player;

    public final boolean isFirstPage;

    public VideoListLoadCallback(MainPlayer player, boolean isFirstPage) {
        this.player = player;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onResponse(retrofit2.Call<VideoList> call, retrofit2.Response<VideoList> response) {


        Log.e("llll.....", ".................2222...........response :: " + response);

        // When response.body() is null no page came: the player may ask for it again.
        if (response.body() != null) {
            List<Datum> cur_All_data = response.body().getData();

            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());

            Log.e("llll1aaaaaa.....", ".Load_data.......modelList :: " + player.videoList.size());
            Log.e("llll.....", ".Load_data.......isFirstPage :: " + isFirstPage);

            player.videoList.addAll(cur_All_data);

            Log.e("llll1aaaaaa.....", ".Load_data.......cur_All_data :: " + cur_All_data.size());

            if (isFirstPage) {
                // On the first page the whole accumulated list is shuffled, so earlier items can
                // change position; later pages are shuffled only within themselves (below).
                Collections.shuffle(player.videoList);

                player.adapter.videos = player.videoList;

                Log.e("llll....", ".........list :: " + player.videoList.size());

                player.adapter.notifyDataSetChanged();
            } else {
                // Only the page that came in is shuffled, so pages already shown keep their videos.
                Collections.shuffle(player.videoList.subList(player.videoList.size() - cur_All_data.size(), player.videoList.size()));

                // The page is already in player.videoList, which the adapter holds: only the
                // inserted range is reported, e.g. 10 videos plus a page of 10 gives 10, 10.
                int cur_size = player.adapter.videos.size() - cur_All_data.size();
                int new_size = cur_All_data.size();
                player.adapter.notifyItemRangeInserted(cur_size, new_size);
            }

            player.isPageLoading = false;

            // isLastPage turns true once currentPage equals totalPages.
            player.isLastPage = player.totalPages == player.currentPage;
        } else {
            player.pageLoadFailed();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<VideoList> call, Throwable t) {
        call.cancel();

        Log.e("llll.....", "...Load_data...................call :: " + call);
        Log.e("llll.....", ".......Load_data..................t :: " + t);
        player.pageLoadFailed();
    }

}

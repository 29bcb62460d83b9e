package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.SongUrlResponse;
import com.lanrira.likeevideostatus.Model.Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chains three requests: a token, then the URL list, then the song list with the bearer token and
 * the player's currentPage and categoryId.
 */
public class PlayerTokenCallback implements Callback<Tokan> {
    public final MainPlayer player;
    public final boolean isFirstPage;

    @Override
    public void onResponse(Call<Tokan> call, Response<Tokan> response) {
        // The chain continues only when response.code() equals 200. Otherwise response.message() is logged
        // and no page loads.
        if (response.code() == 200) {
            // The header value is "Bearer " plus the token, e.g. token abc gives "Bearer abc".
            String bearerToken = "Bearer " + response.body().token;
            Log.e("llll.....", ".........Load_data....Tokenstr :: ");
            APIClient.getClientForVideo().URL_RESPONSE_CALL()
                    .enqueue(new Callback<SongUrlResponse>() {
                        public void onResponse(Call<SongUrlResponse> call, final Response<SongUrlResponse> response) {
                            if (response.code() == 200) {
                                SongUrlResponse data = response.body();
                                if (data != null) {
                                    // Only the first entry of getData() is used, and get(0) needs
                                    // at least one entry.
                                    String videoStatusAPI = data.getData().get(0).videoStatusAPI;
                                    // isFirstPage is passed through unchanged to VideoListLoadCallback.
                                    APIClient.getClientForVideo().getSongList(videoStatusAPI, bearerToken, String.valueOf(player.currentPage), player.categoryId).enqueue(new VideoListLoadCallback(player, isFirstPage));
                                    return;
                                }
                            }
                            player.pageLoadFailed();
                        }

                        public void onFailure(Call<SongUrlResponse> call, Throwable t) {
                            Log.i("TAG", "onFailure: " + t.getMessage());
                            player.pageLoadFailed();
                        }
                    });
            return;
        }
        Log.e("llll.....", "..frg..token...response :: " + response.message());
        player.pageLoadFailed();
    }

    /**
     * A failed token request brings no page: the player may ask for it again.
     */
    public void onFailure(Call<Tokan> call, Throwable t) {
        player.pageLoadFailed();
    }

    public PlayerTokenCallback(MainPlayer player, boolean isFirstPage) {
        this.player = player;
        this.isFirstPage = isFirstPage;
    }
}

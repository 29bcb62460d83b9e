/*
 * Handles the reply that names the video list endpoint, then uses it to request one page of videos
 * for the fragment held by the given token callback. A good reply hands the video list request to
 * VideoListCallback with the same first-page flag. Any other outcome rolls the page back through
 * loadFailed: a reply that is not a 200, a 200 without a body, or a failed call.
 */
package app.telnenor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.SongUrlResponse;
import com.lanrira.likeevideostatus.Model.VideoList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SongUrlCallback implements Callback<SongUrlResponse> {
    private final TokenCallback tokenCallback;
    private final String token;

    @Override
    public void onResponse(@NonNull Call<SongUrlResponse> call, @NonNull Response<SongUrlResponse> response) {
        if (response.code() == 200) {
            if (response.body() != null) {
                SongUrlResponse songUrlResponse = response.body();
                Call<VideoList> videoListCall= null;
                APIInterface apiService;
                // The endpoint is read from the first entry of the reply's data list.
                String videoStatusAPI= songUrlResponse.getData().get(0).videoStatusAPI;
                // Category "1" always asks for page "1" with category "0". Every other category
                // asks for the fragment's current page under its own id.
                if(tokenCallback.fragment.categoryId.equals("1")){
                    apiService = APIClient.getClientForVideo();
                    videoListCall = apiService.getSongList(videoStatusAPI,
                            token,"1",
                            "0");
                }
                else {
                    apiService = APIClient.getClientForVideo();
                    String currentPage = String.valueOf(tokenCallback.fragment.currentPage);
                    String catID = tokenCallback.fragment.categoryId;
                    videoListCall = apiService.getSongList(videoStatusAPI,
                            token,currentPage,
                            catID);

                }

                // Returning here means the loadFailed call below runs only on the error paths.
                videoListCall.enqueue(new VideoListCallback(tokenCallback.fragment, tokenCallback.firstPage));
                return;
            }

        }
        tokenCallback.fragment.loadFailed();
    }

    SongUrlCallback(TokenCallback tokenCallback, String token) {
        this.tokenCallback = tokenCallback;
        this.token = token;
    }

    @Override
    public void onFailure(@NonNull Call<SongUrlResponse> call, @NonNull Throwable t) {
        // Log error here since request failed
        Log.i("TAG", "onFailure: " + t.getMessage());
        tokenCallback.fragment.loadFailed();
    }
}

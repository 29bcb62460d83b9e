package app.telnenor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.APIInterface;
import com.lanrira.likeevideostatus.Model.SongUrlResponse;
import com.lanrira.likeevideostatus.Model.Tokan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenCallback implements Callback<Tokan> {
    final VideoListFragment fragment;
    final boolean firstPage;

    @Override
    public void onResponse(@NonNull Call<Tokan> call, @NonNull Response<Tokan> response) {
        // Only a 200 response goes on to the next step. Any other code is just logged, and the
        // chain stops here.
        if (response.code() == 200) {
            Tokan data = response.body();

            // The token is passed on to the list request with the "Bearer " prefix already added.
            String tokenstr = "Bearer " + data.token;
            Log.e("mmm.....", ".........Load_data....Tokenstr :: " + tokenstr);

            Call<SongUrlResponse> call2;
            APIInterface apiService1 = APIClient.getClientForVideo();
            call2 = apiService1.URL_RESPONSE_CALL();
            call2.enqueue(new SongUrlCallback(this,tokenstr));
        }
        else
        {
            Log.e("mmmm.....", ".."+"frg"+"..token...response :: " + response.message());
        }
    }

    TokenCallback(VideoListFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
    }

    @Override
    public void onFailure(@NonNull Call<Tokan> call, @NonNull Throwable t) {
    }
}

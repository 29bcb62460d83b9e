package app.ads;

import android.util.Log;

import com.lanrira.likeevideostatus.Activity.MainPlayer;
import com.lanrira.likeevideostatus.Model.APIClient;
import com.lanrira.likeevideostatus.Model.SongUrlResponse;
import com.lanrira.likeevideostatus.Model.Tokan;

import r.d;
import r.f_2;
import r.g0;

/**
 * Chains three requests: a token, then the URL list, then the song list with the bearer token and
 * arguments "1" and "0".
 */
public class PlayerTokenCallback implements f_2<Tokan> {
    public final MainPlayer player;
    public final boolean autoPlay;

    @Override
    public void a(d<Tokan> call, g0<Tokan> response) {
        // The chain continues only when response.a.d equals 200. Otherwise response.a.e is logged
        // and nothing loads.
        if (response.a.d == 200) {
            StringBuilder sb = new StringBuilder();
            // The header value is "Bearer " plus the token, e.g. token abc gives "Bearer abc".
            sb.append("Bearer ");
            sb.append(response.b.token);
            String bearerToken = sb.toString();
            String str = "llll.....";
            StringBuilder sb2 = new StringBuilder();
            sb2.append(".........Load_data....Tokenstr :: ");
            Log.e(str, sb2.toString());
            APIClient.getClientForVideo().URL_RESPONSE_CALL()
                    .T(new f_2<SongUrlResponse>() {
                        public void a(d<SongUrlResponse> call, final g0<SongUrlResponse> response) {
                            if (response.a.d == 200) {
                                SongUrlResponse data = (SongUrlResponse) response.b;
                                if (data != null) {
                                    // Only the first entry of getData() is used, and get(0) needs
                                    // at least one entry.
                                    String videoStatusAPI = ((SongUrlResponse.APIlink) data.getData().get(0)).videoStatusAPI;
                                    // autoPlay is passed through unchanged to SongListCallback.
                                    APIClient.getClientForVideo().getSongList(videoStatusAPI, bearerToken, "1", "0").T(new SongListCallback(player, autoPlay));

                                }
                            }
                        }

                        public void b(d<SongUrlResponse> call, Throwable t) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("onFailure: ");
                            sb.append(t.getMessage());
                            Log.i("TAG", sb.toString());
                        }
                    });
            return;
        }
        String str2 = "llll.....";
        StringBuilder sb3 = new StringBuilder();
        sb3.append("..frg..token...response :: ");
        sb3.append(response.a.e);
        Log.e(str2, sb3.toString());
    }

    /**
     * A failed token request is ignored and nothing is logged.
     */
    public void b(d<Tokan> call, Throwable t) {
    }

    public PlayerTokenCallback(MainPlayer instance, boolean autoPlay) {
        this.player = instance;
        this.autoPlay = autoPlay;
    }
}

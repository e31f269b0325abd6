// Stand-in for JiaoZiVideoPlayer's JZVideoPlayer (cn.jzvd); the served 6.x releases pull the old
// support library, which this AndroidX app does not have. It keeps the calls the app makes and
// plays through Android's VideoView: setUp gives the address, a tap starts playback, and the
// static helpers stop every player and answer the back key.
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class JZVideoPlayer extends FrameLayout {
    public static final List<JZVideoPlayer> PLAYERS = new ArrayList<>();

    public VideoView videoView;
    public String url;
    public int screen;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
    }

    /**
     * @param screen 0 for a player in a list
     */
    public void setUp(String url, int screen) {
        this.url = url;
        this.screen = screen;
    }

    public void startVideo() {
        if (url == null) return;
        releaseAllVideos();
        PLAYERS.add(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        PLAYERS.remove(this);
    }

    public static void releaseAllVideos() {
        for (JZVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }

    /**
     * A playing video takes the back key: it is stopped and true is returned.
     */
    public static boolean backPress() {
        if (PLAYERS.isEmpty()) return false;
        releaseAllVideos();
        return true;
    }
}

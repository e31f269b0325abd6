// Stand-in for JiaoZiVideoPlayer's JZVideoPlayerStandard (cn.jzvd): the player with a cover image
// that shows until playback starts.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Cover hides while playing; unlike the library, there is no start button, seek bar or fullscreen
 * control.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void startVideo() {
        thumbImageView.setVisibility(GONE);
        super.startVideo();
    }

    @Override
    public void release() {
        super.release();
        thumbImageView.setVisibility(VISIBLE);
    }
}

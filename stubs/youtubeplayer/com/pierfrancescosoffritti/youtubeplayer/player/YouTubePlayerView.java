// A stand-in for android-youtube-player, old API (com.pierfrancescosoffritti.youtubeplayer), written
// from the app's calls: no player can run here, so the view accepts the calls and plays nothing.
// initialize() hands over a player at once, and every listener added is told it is ready.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        initListener.onInitSuccess(new YouTubePlayer() {
            @Override
            public void addListener(YouTubePlayerListener listener) {
                listener.onReady();
            }

            @Override
            public void cueVideo(String videoId, float startSeconds) {
            }

            @Override
            public void loadVideo(String videoId, float startSeconds) {
            }
        });
    }

    public void release() {
    }
}

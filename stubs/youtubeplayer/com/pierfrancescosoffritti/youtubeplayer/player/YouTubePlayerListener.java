// A stand-in for android-youtube-player, old API (com.pierfrancescosoffritti.youtubeplayer),
// written from the app's calls.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {

    void onReady();
}

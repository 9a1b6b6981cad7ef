// A stand-in for ExoPlayer (com.google.android.exoplayer2), written from the app's calls: the app
// only declares a field of this type.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {
}

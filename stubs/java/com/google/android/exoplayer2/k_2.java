/* Stand-in for an ExoPlayer type under an R8 name that no ExoPlayer release has: the player's
   event listener, with the two events that the tree sends it. */
package com.google.android.exoplayer2;

public final class k_2 {
    private k_2() {
    }

    public interface a_2 {
        void onPositionDiscontinuity(int reason);

        void onSeekProcessed();
    }
}

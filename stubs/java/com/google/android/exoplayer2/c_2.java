/* Stand-in for an ExoPlayer type under an R8 name that no ExoPlayer release has: a player
   listener event, run by ListenerNotifier-style dispatch. */
package com.google.android.exoplayer2;

public final class c_2 {
    private c_2() {
    }

    /** An event that is handed each player listener in turn. */
    public interface b_2 {
        void a(k_2.a_2 listener);
    }
}

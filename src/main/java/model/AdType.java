package model;

/**
 * The kinds of interstitial: Google's, the app's own (owner), or none. Their names are part of
 * stored preference keys and their order is read by ordinal.
 */
public enum AdType {
    TYPE_GG,
    TYPE_OWNER,
    TYPE_EMPTY
}

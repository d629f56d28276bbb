package theme;

/** The two looks of the loading widgets and dialogs. */
public enum LoadingTheme {
    Light,
    Dark
}

package app.config;

/**
 * The rate dialog's state: the stars last set, and whether it was closed without rating.
 */
public class AppConfig {
    public static int rating = 0;
    public static boolean rateDialogClosed = false;
}

package app.text;

/**
 * Builds a file name or address piece by piece.
 */
public final class UrlBuilder {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}

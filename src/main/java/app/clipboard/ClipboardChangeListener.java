package app.clipboard;

/**
 * What a screen does when the clipboard's primary clip changes.
 */
public abstract class ClipboardChangeListener implements android.content.ClipboardManager.OnPrimaryClipChangedListener {}

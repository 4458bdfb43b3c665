package app.clipboard; public abstract class ClipboardChangeListener implements android.content.ClipboardManager.OnPrimaryClipChangedListener {}

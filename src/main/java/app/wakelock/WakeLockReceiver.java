/*
 * Abstract receiver sharing one static table of wake locks keyed by int, plus a counter starting
 * at 1.
 */
package app.wakelock;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
	public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
	public static int nextId = 1;
}

package util.lock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Named lock — one process-wide ReentrantLock per name, plus an optional second lock object created for the same name.
 *
 * Instantiating the class only looks up or creates the lock; it does not acquire it.
 */
public final class NamedLock {
    public static final M1.e_2 locksGuard = new M1.e_2(25);
    public static final java.util.LinkedHashMap<String, ReentrantLock> locks = new java.util.LinkedHashMap<>();

    public final ReentrantLock lock;
    public final Q1.e_2 fileLock;

    public NamedLock(String name, boolean enableFileLock) {
        ReentrantLock lock;
        // The lookup and the insert happen under one guard, so two threads asking for the same new
        // name get the same ReentrantLock.
        synchronized (locksGuard) {
            lock = locks.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(name, lock);
            }
        }
        this.lock = lock;
        // The second lock object exists only when enableFileLock is true; otherwise the field is
        // null.
        this.fileLock = enableFileLock ? new Q1.e_2(name) : null;
    }

}

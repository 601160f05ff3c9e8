/*
 * Guards against repeated submits: getCommitLock grants the lock and stamps its time, then refuses
 * until setCommitUnLock clears it or, if invalidTime is non-zero, that many milliseconds pass;
 * both methods are synchronized, so the check and set are atomic.
 */
package com.lornelio.xbase.tools;

/**
 * 提交锁（防连点），默认无限期锁
 */

public class CommitLock {

    private long invalidTime;
    private boolean commitLock;
    private long lockTime;

    public CommitLock() {
        invalidTime = 0;
    }

    public CommitLock(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public synchronized boolean getCommitLock() {
        if (commitLock) {
            //永锁不开
            if (invalidTime == 0) {
                return false;
            }
            //锁未失效
            if (System.currentTimeMillis() <= lockTime + invalidTime) {
                // For example, locked at t=1000 with invalidTime 500, calls up to t=1500 inclusive
                // are refused and a call at 1501 locks again.
                return false;
            }
        }
        lockTime = System.currentTimeMillis();
        commitLock = true;
        return true;
    }

    public synchronized void setCommitUnLock() {
        commitLock = false;
    }
}

/*
 * Holds one try of a game action, with a timestamp and a ready flag that can both change after
 * construction, while the action type is fixed. compareTo delegates to compareTimestamps, so
 * sorting a list of items with Collections.sort puts the newest first.
 */
package com.ixtevex.rounded.model;

import android.support.annotation.NonNull;

public class TryItem implements Comparable {
    private long timestamp;
    private boolean isReady;
    private Action tryType;

    public enum Action {
        Pig,
        Roulette,
        Spin,
        Card,
        GetReward
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The raw Comparable takes Object, so an argument of any other type throws
        // ClassCastException here.
        return compareTimestamps((TryItem) o);
    }

    /**
     * Compares the two timestamps as longs, the later first: a positive result places this item,
     * being earlier, after the other.
     */
    public int compareTimestamps(@NonNull final TryItem anotherTryItem) {
        return Long.compare(anotherTryItem.getTimestamp(), getTimestamp());
    }

    public TryItem(long timestamp, boolean isReady, Action type) {
        this.timestamp = timestamp;
        this.isReady = isReady;
        this.tryType = type;
    }

    public boolean isReady() {
        return isReady;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    @Override
    public String toString() {
        return "TryItem{" +
                "timestamp=" + timestamp +
                ", isReady=" + isReady +
                ", tryType=" + tryType +
                '}';
    }
}

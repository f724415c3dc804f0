/*
 * Compares map entries by their values alone, ignoring keys; AnalyzeWordsTask reverses it to rank
 * word counts from highest to lowest.
 */
package com.jaltevel.vkmetrics.tasks;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator<K, V extends Comparable<? super V>> implements Comparator<Map.Entry<K, V>> {
    // Equal values never compare as 0, so a TreeSet keeps every entry
    public int compareEntriesByValue(Map.Entry<K, V> entry1, Map.Entry<K, V> entry2) {
        int res = entry1.getValue().compareTo(entry2.getValue());
        return res == 0 ? 1 : res;
    }

    @Override
    public int compare(Map.Entry<K, V> entry1, Map.Entry<K, V> entry2) {
        return compareEntriesByValue(entry1, entry2);
    }
}

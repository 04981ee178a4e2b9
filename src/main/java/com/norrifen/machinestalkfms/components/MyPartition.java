package com.norrifen.machinestalkfms.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into consecutive chunks of at most the given size; each chunk is a new mutable
 * list, so callers may add to it.
 */
public final class MyPartition {

    private MyPartition() {
        //No instance created
    }

    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> chunks = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            chunks.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return chunks;
    }
}

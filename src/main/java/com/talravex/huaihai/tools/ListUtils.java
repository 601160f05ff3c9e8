/*
 * Collection helpers: a null-tolerant emptiness test, a serialization round trip that copies a
 * list together with all its elements, and chunking of a list into fixed-size sublists.
 */
package com.talravex.huaihai.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    /**
     * null 和空集合都算空
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 深拷贝：经序列化复制每个元素，元素须可序列化；null 得 null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) return null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Copying into an ArrayList first makes the root object serializable whatever list
            // type src is, so the copy read back is always an ArrayList.
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("deepCopy: elements must be Serializable", e);
        }
    }

    /**
     * 按 size 个一组拆分，最后一组可以不满，例如 7 个按 3 拆为 3、3、1
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null) return result;
        for (int i = 0; i < list.size(); i += size) {
            // Each chunk is copied, so it is no longer backed by list; for 7 items and size 3, i
            // runs 0, 3, 6 and the last bound is min(9, 7) = 7.
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}

/*
 * Contract for adding a favor and like images given as resource ids, singly or in batches.
 */
package com.talravex.huaihai.main.page_home.live.tools.ax;

import java.util.List;

public interface IAnimationLayout {

    void addFavor();

    void addLikeImage(int resId);

    void addLikeImages(List<Integer> resIds);

    void addLikeImages(Integer... resIds);

}

/*
 * Request body for a feedback post: type, text, phone, picture URLs.
 */
package com.talravex.huaihai.main.page_min.feed;

import java.util.List;

public class FeedPost {

    public int type;
    public String content;
    public String mobile;
    public List<String> picture;
}

/*
 * Plain mutable holder for one news item's title, content, image link, landing link and sponsored
 * flag.
 */
package com.inmobi.banner.utility;

public final class NewsSnippet {
    public String content;
    public String imageUrl;
    public boolean isSponsored;
    public String landingUrl;
    public String title;
}

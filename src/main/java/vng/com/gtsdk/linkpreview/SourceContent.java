/*
 * A mutable holder that a link-preview fetch fills in step by step. Every text field starts as an
 * empty string rather than null, images grow only through addImage, and success records the
 * outcome.
 */
package vng.com.gtsdk.linkpreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a link preview found on a page: its address, title, description and images.
 */
public class SourceContent {
    private String url = "";
    private String finalUrl = "";
    private String cannonicalUrl = "";
    private String title = "";
    private String description = "";
    /**
     * Final and never replaced; getImages() hands out this same list, so changes callers make to
     * it land here directly.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * False until setSuccess is called.
     */
    private boolean success;

    public String getUrl() { return url; }
    /**
     * Setters accept null, so the empty-string defaults hold only until a setter is called.
     */
    public void setUrl(String url) { this.url = url; }
    public String getFinalUrl() { return finalUrl; }
    public void setFinalUrl(String finalUrl) { this.finalUrl = finalUrl; }
    public String getCannonicalUrl() { return cannonicalUrl; }
    public void setCannonicalUrl(String cannonicalUrl) { this.cannonicalUrl = cannonicalUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<String> getImages() { return images; }
    public void addImage(String image) { images.add(image); }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
}

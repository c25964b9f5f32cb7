package com.alderio.android.banner;

/**
 * Gson model for one banner. Field names must match the JSON keys exactly, since no name
 * annotations are used.
 */
public class BannerImage {

    /**
     * An Integer rather than int, so it stays null when the key is missing from the reply.
     */
    private Integer ID;
    private String ImagePath;
    private String URL;
    private String ImageTitle;

    /**
     * 
     * @return The ID
     */
    public Integer getID() {
	return ID;
    }

    /**
     * 
     * @param ID
     *            The ID
     */
    public void setID(Integer ID) {
	this.ID = ID;
    }

    /**
     * 
     * @return The ImagePath
     */
    public String getImagePath() {
	return ImagePath;
    }

    /**
     * 
     * @param ImagePath
     *            The ImagePath
     */
    public void setImagePath(String ImagePath) {
	this.ImagePath = ImagePath;
    }

    /**
     * 
     * @return The URL
     */
    public String getURL() {
	return URL;
    }

    /**
     * 
     * @param URL
     *            The URL
     */
    public void setURL(String URL) {
	this.URL = URL;
    }

    /**
     * 
     * @return The ImageTitle
     */
    public String getImageTitle() {
	return ImageTitle;
    }

    /**
     * 
     * @param ImageTitle
     *            The ImageTitle
     */
    public void setImageTitle(String ImageTitle) {
	this.ImageTitle = ImageTitle;
    }

}

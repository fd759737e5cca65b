/*
 * Mutable carrier with no behaviour: the sender sets the count, the authorization row and the
 * logout text, and receivers read them back. imageCount defaults to 0 and both references to null
 * when not set.
 */
package com.jalvavia.mobile.eventbus.Home;

import com.jalvavia.mobile.data.model.Authorization;

/** The home images count and the CONFIG row, handed to the home screens. */
public class ImageEvent {
    private int imageCount;
    private Authorization authorization;
    /**
     * Logout is a string, not a boolean, so receivers compare its text.
     */
    private String logout;

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public String getLogout() {
        return logout;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }
}

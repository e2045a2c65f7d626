package com.cytaza.activitystreams.v1.rest;

/**
 * The activity that an app posts for a Jive instance.
 */
public class ActivityStreamRepresentation {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

package com.cytaza.activitystreams.v1.rest;

/**
 * One activity waiting for a Jive instance; responseID is the id that deleteActivity takes, and
 * inbox is true when it came in through updateInbox.
 */
public class ActivityResponse {

    private String responseID;
    private String appUUID;
    private long userId;
    private boolean inbox;
    private ActivityStreamRepresentation activity;

    public String getResponseID() {
        return responseID;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public String getAppUUID() {
        return appUUID;
    }

    public void setAppUUID(String appUUID) {
        this.appUUID = appUUID;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isInbox() {
        return inbox;
    }

    public void setInbox(boolean inbox) {
        this.inbox = inbox;
    }

    public ActivityStreamRepresentation getActivity() {
        return activity;
    }

    public void setActivity(ActivityStreamRepresentation activity) {
        this.activity = activity;
    }
}

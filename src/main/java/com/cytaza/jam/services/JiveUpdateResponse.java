/*
 * Reply of JiveUpdateService.getUpdates, written under the root element updatesResponse. It holds
 * a list of JiveUpdate entries and a moreUpdates flag that stays false unless set.
 */
package com.cytaza.jam.services;

import com.cytaza.jam.services.entity.JiveUpdate;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "updatesResponse")
public class JiveUpdateResponse {

    private List<? extends JiveUpdate> updates;
    private boolean moreUpdates;

    public List<? extends JiveUpdate> getUpdates() {
        return updates;
    }

    /**
     * The wildcard type accepts a list of any JiveUpdate subtype, and the reference is stored as
     * given.
     */
    public void setUpdates(List<? extends JiveUpdate> updates) {
        this.updates = updates;
    }

    public boolean isMoreUpdates() {
        return moreUpdates;
    }

    public void setMoreUpdates(boolean moreUpdates) {
        this.moreUpdates = moreUpdates;
    }
}

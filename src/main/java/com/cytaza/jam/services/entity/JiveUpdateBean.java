/*
 * A mutable bean holding an update's id, type and creation time; the id is a boxed Long that stays
 * null until set, and setCreatedOn keeps the given Date reference rather than a copy.
 */
package com.cytaza.jam.services.entity;

import java.util.Date;

/**
 * Plain JiveUpdate, the type that a JiveUpdateResponse's updates are read as.
 */
public class JiveUpdateBean implements JiveUpdate {

    private Long id;
    private String type;
    private Date createdOn;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }
}

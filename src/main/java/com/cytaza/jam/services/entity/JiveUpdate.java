/*
 * Read-only view of an update with id, type and creation date; Jackson deserializes it as
 * JiveUpdateBean.
 */
package com.cytaza.jam.services.entity;

import java.util.Date;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

@JsonDeserialize(as = JiveUpdateBean.class)
public interface JiveUpdate {

    public Long getId();

    String getType();

    public Date getCreatedOn();

}

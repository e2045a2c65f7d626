package com.cytaza.jam.services.entity;

import java.util.Date;

public interface JiveUpdate {

    public Long getId();

    String getType();

    public Date getCreatedOn();

}

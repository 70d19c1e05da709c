package com.talretix.preparationtools.entity;

/**
 * Reply of the notification settings.
 */
public class NotifyInFo extends BaseEntity<NotifyDetailInfo> {

}

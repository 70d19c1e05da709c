package com.talretix.preparationtools.entity;

/**
 * Reply of a user's published resources.
 */
public class PersonalArrairResultInfo extends BaseEntity<PersonalArrairInfo> {

}

package com.talretix.preparationtools.entity;

/**
 * Reply of a teacher's home page.
 */
public class TeacherIndexInfo extends BaseEntity<TeacherDetailInfo> {

}

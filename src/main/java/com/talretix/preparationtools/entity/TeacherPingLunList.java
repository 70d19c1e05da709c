package com.talretix.preparationtools.entity;

/**
 * A comment on a teacher, shown on the teacher's page like a comment on a resource.
 */
public class TeacherPingLunList extends CommentList {

    private static final long serialVersionUID = 1L;
}

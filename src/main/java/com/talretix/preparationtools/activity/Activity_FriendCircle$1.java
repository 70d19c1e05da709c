/*
 * Declares an empty package-private class; it has no fields or methods.
 */
package com.talretix.preparationtools.activity;

class Activity_FriendCircle$1 {
}

/*
 * Serializable holder of a name and a colour int, exposed through read-only getters.
 */
package com.talretix.preparationtools.base;

import java.io.Serializable;

public class Sample implements Serializable {

    int color;
    String name;

    public String getName() {
        return name;
    }


    public int getColor() {
        return color;
    }



}

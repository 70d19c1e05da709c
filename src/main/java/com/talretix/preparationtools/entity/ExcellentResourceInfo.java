/*
 * Adds no fields to MarketResours; it only fixes a serialVersionUID of its own.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * A featured resource.
 */
public class ExcellentResourceInfo extends MarketResours implements Serializable {

    private static final long serialVersionUID = 1L;

}

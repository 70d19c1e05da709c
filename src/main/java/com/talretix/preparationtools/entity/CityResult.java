package com.talretix.preparationtools.entity;

/**
 * Reply of the cities of a province.
 */
public class CityResult extends BaseEntity<CityInfo> {

}

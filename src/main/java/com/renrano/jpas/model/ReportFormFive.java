/*
 * Serializable row keyed by an id and name, carrying a map of indicator values.
 */
package com.renrano.jpas.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportFormFive implements Serializable {
	private static final long serialVersionUID = -1482563990453355532L;
	String id = "";
	String name = "";
	/**
	 * The map is raw, with no key or value types. The getter returns this same map, so changes a
	 * caller makes to it change this object.
	 */
	Map indicatorValueMap = new HashMap();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map getIndicatorValueMap() {
		return indicatorValueMap;
	}

	public void setIndicatorValueMap(Map indicatorValueMap) {
		this.indicatorValueMap = indicatorValueMap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

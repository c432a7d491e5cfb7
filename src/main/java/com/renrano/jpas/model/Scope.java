/*
 * Scope entity subclass of BaseScope that adds constructors and a copying clone.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseScope;

import org.apache.commons.beanutils.BeanUtils;

public class Scope extends BaseScope implements Cloneable {

	public Scope() {
	}

	public Scope(Long _id) {
		super(_id);
	}

	public Scope(Long _id, Dept _dept, Post _post, Long _paCfg) {
		super(_id, _dept, _post, _paCfg);
	}

	/**
	 * Starts from Object.clone's shallow copy, then BeanUtils.copyProperties copies each readable
	 * property of this onto the copy through its setters. Any failure is rethrown as an unchecked
	 * RuntimeException.
	 */
	public Object clone() throws CloneNotSupportedException {
		Scope copy = (Scope) super.clone();
		try {
			BeanUtils.copyProperties(copy, this);
		} catch (Exception e) {
			throw new RuntimeException("", e);
		}
		return copy;
	}

}

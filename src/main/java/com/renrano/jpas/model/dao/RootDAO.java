/*
 * Concrete root DAO that names no reference class, handed out as one lazily created shared
 * instance.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base._BaseRootDAO;

public class RootDAO  extends _BaseRootDAO {

	protected Class getReferenceClass() {
		return null;
	}

	private static RootDAO instance;
	public static RootDAO getInstance(){
		if(instance == null){
			instance = new RootDAO();
		}
		return instance;
	}
}

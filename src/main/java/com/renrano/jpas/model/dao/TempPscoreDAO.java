/*
 * Empty subclass of BaseTempPscoreDAO; that base's getInstance creates this type.
 */
package com.renrano.jpas.model.dao;

import com.renrano.jpas.model.base.BaseTempPscoreDAO;

public class TempPscoreDAO   extends BaseTempPscoreDAO{
	
}

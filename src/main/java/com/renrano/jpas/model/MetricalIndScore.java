/*
 * Empty subclass of BaseIndScore with only the implicit no-arg constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseIndScore;

public class MetricalIndScore extends BaseIndScore {

	

}

/*
 * Empty subclass of BaseMinusReason relying on its implicit no-arg constructor.
 */
package com.renrano.jpas.model;

import com.renrano.jpas.model.base.BaseMinusReason;

public class MinusReason extends BaseMinusReason {

}

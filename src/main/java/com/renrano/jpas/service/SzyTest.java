/*
 * An interface with one no-argument method that returns an int.
 */
package com.renrano.jpas.service;

public interface SzyTest {
    public int aa();
}

/*
 * Public fields for a hardware lock's serial number, current number, type and four model bytes.
 */
package com.renrano.jpas.service.impl;

public final class RC_HARDWARE_INFO {
    public long lSerialNumber;                         //加密锁硬件序列号
    public long lCurrentNumber;
    public byte bDogType;
    public byte bDogModel0;
    public byte bDogModel1;
    public byte bDogModel2;
    public byte bDogModel3;
}

/*
 * Points the static JPASConstant.LICENSE_PATH at a new empty temporary directory and expects
 * JPASService.init() to fail with license.pubKey.notFound. The finally block restores the original
 * path so later tests use the real one.
 */
package com.renrano.jpas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.renrano.jpas.JPASConstant;
import com.renrano.jpas.JPASException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * 许可检查保持有效：没有厂商的公钥和许可文件时 init() 拒绝启动
 */
public class LicenceTest {

    @Test
    public void initRefusesWithoutPublicKey() throws Exception {
        File empty = Files.createTempDirectory("jpas-lic").toFile();
        String old = JPASConstant.LICENSE_PATH;
        JPASConstant.LICENSE_PATH = empty.getPath();
        try {
            JPASService.init();
            fail("init() must refuse without the vendor's licence");
        } catch (JPASException ex) {
            assertEquals("license.pubKey.notFound", ex.getErrorCode());
        } finally {
            JPASConstant.LICENSE_PATH = old;
        }
    }
}

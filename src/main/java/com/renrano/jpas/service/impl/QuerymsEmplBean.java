/*
 * Holds one string that starts as Start value; since the setter skips null, the getter never
 * returns null.
 */
package com.renrano.jpas.service.impl;

//定义一个JavaBean
public class QuerymsEmplBean {                               

    private String sample = "Start value";         //属性私有化
    
    //Getter方法
    public String getSample() {
       return sample;
    }
    
    //Setter方法，忽略null值
    public void setSample(String newValue) {
        if (newValue != null) {
            sample = newValue;
        }
    }
}

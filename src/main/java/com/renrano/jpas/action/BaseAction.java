package com.renrano.jpas.action;

import org.apache.struts.actions.DispatchAction;

/**
 * 按请求参数（struts-config 中的 parameter，如 "method"）分派到同名处理方法的 Action 基类
 */
public abstract class BaseAction extends DispatchAction {
}

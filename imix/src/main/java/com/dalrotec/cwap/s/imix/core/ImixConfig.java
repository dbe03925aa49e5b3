/*
 * Holds the settings for an imix acceptor and initiator as a Spring configuration bean, filling
 * most fields from cwap.imix.* properties through @Value. The config and log getters build a full
 * path by prefixing rootpath, which has no property and must be set with setRootpath before those
 * getters are read. Handler names stay plain strings, while the default handler objects start null
 * and are filled only by setters called from elsewhere.
 */
package com.dalrotec.cwap.s.imix.core;

import com.dalrotec.cwap.s.imix.CwapImixHandler;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ImixConfig {

  /**
   * Equals the bean name Spring derives by default from the class name ImixConfig, so it can be
   * used to look this bean up by name.
   */
  public static String KEY_SPRING = "imixConfig";

  @Value("${cwap.imix.acceptor.auto:false}")
  private boolean acceptorAuto = false;

  public boolean isAcceptorAuto() {
    return acceptorAuto;
  }

  public void setAcceptorAuto(boolean acceptorAuto) {
    this.acceptorAuto = acceptorAuto;
  }

  /**
   * Unlike the auto, handler and observer keys, this placeholder and the other config and log ones
   * carry no default after a colon.
   */
  @Value("${cwap.imix.acceptor.config}")
  private String acceptorConfig = null;

  public String getAcceptorConfig() {
    // Plain concatenation with no separator added: rootpath "/opt/app/" and acceptorConfig
    // "acceptor.cfg" give "/opt/app/acceptor.cfg", so rootpath must end with a separator where one
    // is needed.
    return rootpath + acceptorConfig;
  }

  public void setAcceptorConfig(String acceptorConfig) {
    this.acceptorConfig = acceptorConfig;
  }

  @Value("${cwap.imix.acceptor.log}")
  private String acceptorLog = null;

  public String getAcceptorLog() {
    return rootpath + acceptorLog;
  }

  public void setAcceptorLog(String acceptorLog) {
    this.acceptorLog = acceptorLog;
  }

  @Value("${cwap.imix.acceptor.handler:CwapDemoImixHandlerAcceptor}")
  private String acceptorHandler = null;

  public String getAcceptorHandler() {
    return acceptorHandler;
  }

  public void setAcceptorHandler(String acceptorHandler) {
    this.acceptorHandler = acceptorHandler;
  }

  @Value("${cwap.imix.initiator.auto:false}")
  private boolean initiatorAuto = false;

  public boolean isInitiatorAuto() {
    return initiatorAuto;
  }

  public void setInitiatorAuto(boolean initiatorAuto) {
    this.initiatorAuto = initiatorAuto;
  }

  @Value("${cwap.imix.initiator.config}")
  private String initiatorConfig = null;

  public String getInitiatorConfig() {
    return rootpath + initiatorConfig;
  }

  public void setInitiatorConfig(String initiatorConfig) {
    this.initiatorConfig = initiatorConfig;
  }

  @Value("${cwap.imix.initiator.log}")
  private String initiatorLog = null;

  public String getInitiatorLog() {
    return rootpath + initiatorLog;
  }

  public void setInitiatorLog(String initiatorLog) {
    this.initiatorLog = initiatorLog;
  }

  @Value("${cwap.imix.initiator.handler:CwapDemoImixHandlerInitiator}")
  private String initiatorHandler = null;

  public String getInitiatorHandler() {
    return initiatorHandler;
  }

  public void setInitiatorHandler(String initiatorHandler) {
    this.initiatorHandler = initiatorHandler;
  }

  public String getImixSendPath() {
    return null;
  }

  public String getImixReceivePath() {
    return null;
  }

  private String rootpath = null;

  public String getRootpath() {
    return rootpath;
  }

  public void setRootpath(String rootpath) {
    this.rootpath = rootpath;
  }

  @Value("${cwap.imix.data.observer:false}")
  private boolean dataObserver = false;

  public boolean isDataObserver() {
    return dataObserver;
  }

  public void setDataObserver(boolean dataObserver) {
    this.dataObserver = dataObserver;
  }

  private CwapImixHandler defaultAcceptorHandler = null;

  public CwapImixHandler getDefaultAcceptorHandler() {
    return defaultAcceptorHandler;
  }

  public void setDefaultAcceptorHandler(CwapImixHandler defaultAcceptorHandler) {
    this.defaultAcceptorHandler = defaultAcceptorHandler;
  }

  private CwapImixHandler defaultInitiatorHandler = null;

  public CwapImixHandler getDefaultInitiatorHandler() {
    return defaultInitiatorHandler;
  }

  public void setDefaultInitiatorHandler(CwapImixHandler defaultInitiatorHandler) {
    this.defaultInitiatorHandler = defaultInitiatorHandler;
  }

}

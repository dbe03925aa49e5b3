/*
 * Keeps one process-wide registry of imix session ports, keyed by the id
 * ImixSessionPort.getSessionId derives from each session. Session ready and not-ready callbacks
 * create or update entries, and other code looks ports up through getSessionPort or
 * getSessionPorts.
 */
package com.dalrotec.cwap.s.imix.core;

import com.dalrotec.cwap.s.imix.ImixSessionPort;

import imix.internal.session.AbstractSession;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ImixGateway {

  protected Logger logger = Logger.getLogger(ImixGateway.class);

  private Map<String, ImixSessionPort> ports = new HashMap<String, ImixSessionPort>();

  /**
   * A port is created only on the first ready event for an id and reused afterward; nothing here
   * removes entries, so a not-ready port stays listed.
   */
  public void onSessionReady(AbstractSession session) {
    String sid = ImixSessionPort.getSessionId(session);
    ImixSessionPort isp = ports.get(sid);
    if (isp == null) {
      isp = new ImixSessionPort(session);
      ports.put(sid, isp);
    }
    isp.setStatus(ImixSessionPort.STATUS_READY);
  }

  public void onSessionNotReady(AbstractSession session) {
    String sid = ImixSessionPort.getSessionId(session);
    ImixSessionPort isp = ports.get(sid);
    if (isp != null) {
      isp.setStatus(ImixSessionPort.STATUS_NOTREADY);
    }
  }

  public Collection<ImixSessionPort> getSessionPorts() {
    // Returns the map's live values view, not a copy.
    return this.ports.values();
  }

  public ImixSessionPort getSessionPort(String targetId) {
    return this.ports.get(targetId);
  }

  private static ImixGateway instance;

  public static synchronized ImixGateway get() {
    if (instance == null) {
      instance = new ImixGateway();
    }
    return instance;
  }

  private ImixGateway() {
  }

}

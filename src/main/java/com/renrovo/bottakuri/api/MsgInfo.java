/*
 * Holds one server result: an action string, a status code, and a string map created empty per
 * instance. getData returns that map itself, so callers fill it in place.
 */
package com.renrovo.bottakuri.api;

import java.util.HashMap;
import java.util.Map;

public class MsgInfo {
    private String m_act;
    private int m_status_code;
    private Map<String, String> m_data;

    public MsgInfo(String p_act, int p_status_code) {
        m_act = p_act;
        m_status_code = p_status_code;
        m_data = new HashMap<String, String>();
    }

    public String getAct() {
        return m_act;
    }

    public void setAct(String p_act) {
        m_act = p_act;
    }

    public int getStatusCode() {

        return m_status_code;
    }

    public void setStatusCode(int p_status_code) {
        m_status_code = p_status_code;
    }

    public Map<String, String> getData() {
        return m_data;
    }
}

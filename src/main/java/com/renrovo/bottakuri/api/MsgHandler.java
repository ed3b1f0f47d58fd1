/*
 * An Android Handler that also carries a Context, which can be replaced after construction.
 */
package com.renrovo.bottakuri.api;

import android.content.Context;
import android.os.Handler;

public class MsgHandler extends Handler {
    private Context m_ctx;

    public MsgHandler(Context p_ctx) {
        m_ctx = p_ctx;
    }

    public Context getContext() {

        return m_ctx;
    }

    public void setContext(Context p_ctx) {
        m_ctx = p_ctx;
    }
}

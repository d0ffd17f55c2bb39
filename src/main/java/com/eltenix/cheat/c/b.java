/*
 * Callback that stores a received server time into the verifier's field b and then reports the
 * verifier's status to the listener, so b() runs with the fresh value.
 */
package com.eltenix.cheat.c;

import com.eltenix.cheat.listener.OnTimeVerifyListener;

final class b implements com.eltenix.cheat.listener.a {

    private a b;
    private OnTimeVerifyListener a_4;

    b(a verifier, OnTimeVerifyListener listener) {
        this.b = verifier;
        this.a_4 = listener;
    }

    @Override
    public void a(long time) {
        b.b = time;
        a_4.onVerify(b.b());
    }

}

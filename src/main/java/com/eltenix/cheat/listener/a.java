/*
 * Single-method callback that takes one long time value.
 */
package com.eltenix.cheat.listener;

public interface a {
    void a(long time);
}

/*
 * The three results that OnTimeVerifyListener.onVerify can receive.
 */
package com.eltenix.cheat.consts;

public enum TimeStatus {
    Rewind, Forward, Valid
}

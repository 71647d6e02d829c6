/*
 * Thrown by EventThread.addListener for a null or already added listener.
 */
package com.lannotix.wificam.control.exception;

public class AddListenerException extends Exception {
}

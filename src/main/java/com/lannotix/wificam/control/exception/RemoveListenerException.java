/*
 * Thrown by EventThread.removeListener for a listener not registered under that type.
 */
package com.lannotix.wificam.control.exception;

public class RemoveListenerException extends Exception {
}

/*
 * A checked exception with no message or fields; only its type tells the failure.
 */
package com.lannotix.wificam.control.exception;

public class BufferTooSmallException extends Exception {
}

/*
 * SessionTest expects it from getPreviewFrame when given a null buffer.
 */
package com.lannotix.wificam.control.exception;

public class InvalidBufferException extends Exception {
}

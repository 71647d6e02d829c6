/*
 * SessionTest expects it from the getters of a Session that was never opened or is closed.
 */
package com.lannotix.wificam.control.exception;

public class InvalidSessionException extends Exception {
}
